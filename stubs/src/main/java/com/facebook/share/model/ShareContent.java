/* Stand-in for the Facebook SDK's share content (com.facebook.share.model). */
package com.facebook.share.model;

public abstract class ShareContent {
}
