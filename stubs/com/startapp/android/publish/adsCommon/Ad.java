// Stand-in for the StartApp SDK: an ad handed to listeners.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
