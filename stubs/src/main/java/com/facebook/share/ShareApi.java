/*
 * Stand-in for the Facebook SDK's direct share (com.facebook.share), which is not served here. A
 * share is taken at once: it is kept as lastShared and the callback gets a new post id.
 */
package com.facebook.share;

import com.facebook.FacebookCallback;
import com.facebook.share.model.ShareContent;

public class ShareApi {
    public static ShareContent lastShared;
    private static int posts;

    public static void share(ShareContent content, FacebookCallback<Sharer.Result> callback) {
        System.out.println("[facebook] ShareApi.share " + content);
        lastShared = content;
        callback.onSuccess(new Sharer.Result("api-post-" + (++posts)));
    }
}
