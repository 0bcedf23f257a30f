// Stand-in for Tencent TRTC (LiteAVSDK_TRTC): call statistics; only passed through by the app.
package com.tencent.trtc;

public class TRTCStatistics {
}
