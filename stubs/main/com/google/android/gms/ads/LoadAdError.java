// Stand-in for Google Mobile Ads (not served): the error handed to a failed ad load.
package com.google.android.gms.ads;

public class LoadAdError {
}
