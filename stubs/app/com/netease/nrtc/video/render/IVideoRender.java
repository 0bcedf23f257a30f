// Stand-in for the NetEase NRTC video engine (not served): a surface that call video is drawn on.
package com.netease.nrtc.video.render;

public interface IVideoRender {
}
