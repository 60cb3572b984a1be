/*
 * Stand-in for the Facebook SDK's share dialog (com.facebook.share.widget), which is not served
 * here. With no Facebook app it can show links, not photos; a share is taken at once: it is kept
 * as lastShown and the registered callback gets a new post id.
 */
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    public static ShareContent lastShown;
    private static int posts;
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
    }

    public static boolean canShow(Class<? extends ShareContent> contentType) {
        return ShareLinkContent.class.isAssignableFrom(contentType);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    public void show(ShareContent content) {
        System.out.println("[facebook] ShareDialog.show " + content);
        lastShown = content;
        if (callback != null) {
            callback.onSuccess(new Sharer.Result("dialog-post-" + (++posts)));
        }
    }
}
