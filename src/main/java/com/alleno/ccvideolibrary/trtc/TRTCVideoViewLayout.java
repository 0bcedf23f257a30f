/*
 * Lays out call video windows inside an inflated container: one window fills the parent and a
 * second sits as a 120×180 dp box near the bottom right, or there is only a single hidden window
 * in audio mode. A window's size depends on its index in videoViews, because updateLayout hands
 * out layoutParamsList entries by index, so swapping two list entries swaps which window is full
 * screen. addMember and removeMember bind and release user ids on windows and move the local
 * user's window out of or into slot 0. The volume, toolbar and no-video calls find windows by user
 * id. setIsAudio must be called before init, and init before everything else, because the
 * constructors build nothing.
 */
package com.alleno.ccvideolibrary.trtc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.LogUtils;
import com.alleno.ccvideolibrary.CusVideoView;
import com.alleno.ccvideolibrary.DefUserWindow;
import com.alleno.ccvideolibrary.R;

import com.alleno.txutils.log.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class TRTCVideoViewLayout extends RelativeLayout {

    public interface LayoutListener {

    }

    ////////////////////////////////////////////////////////////////////
    //
    //    UI 控件
    //
    ////////////////////////////////////////////////////////////////////

    private static final String TAG = TRTCVideoViewLayout.class.getSimpleName();
    /**
     * Set only by init; used to inflate toolbars and to create the windows.
     */
    private Context context;

    /**
     * Ordered windows: index 0 gets the full-screen params and index 1 the small corner params, so
     * list order, not child order, sets each window's size.
     */
    private ArrayList<CusVideoView> videoViews;
    private RelativeLayout   mainView;
    /**
     * Built by createLayoutParams with two entries; updateLayout leaves windows past its end with
     * whatever params they already had.
     */
    private ArrayList<LayoutParams> layoutParamsList;
    private boolean isAudio = false;

    /**
     * Local user's id, matched case-insensitively in addMember and removeMember to find the local
     * window.
     */
    private String ownUserId;
    public void setUserId(String userId) {
        ownUserId = userId;
    }
    /**
     * Held weakly so this layout does not keep the listener alive; it starts as an empty reference
     * rather than null.
     */
    private WeakReference<LayoutListener> listener = new WeakReference<>(null);

    private HashMap<Integer, Integer> signalIcons = null;
    public void setListener(LayoutListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: at density 1.5, 120 dp gives
     * 180.5 and becomes 180.
     */
    public int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        return   (int) (dp * density + 0.5f);
    }

    /**
     * Inflates the toolbar layout into the window only when no child with the toolbar id exists,
     * so calling it again on the same window adds no second copy.
     */
    private void addToolbar(CusVideoView view) {
        View toolbar = view.findViewById(R.id.layout_toolbar);
        if (toolbar == null) {
            toolbar = LayoutInflater.from(context).inflate(R.layout.layout_toolbar, view);
            toolbar.bringToFront();
            view.bringChildToFront(toolbar);
        }
    }

    private void hideOverlays(CusVideoView view) {
        setAudioVolumeVisible(view, false);
        setNoVideoVisible(view, false);
    }

    private void setAudioVolumeVisible(CusVideoView view, boolean visible) {
        View audioVolume = view.findViewById(R.id.audio_volume);
        if (audioVolume != null) {
            audioVolume.setVisibility(visible ? VISIBLE : GONE);
        }
    }
    private void setNoVideoVisible(CusVideoView view, boolean visible) {
        View noVideoView = view.findViewById(R.id.layout_no_video);
        if (noVideoView != null) {
            noVideoView.setVisibility(visible ? VISIBLE : GONE);
            noVideoView.setTag(visible ? VISIBLE : GONE);
        }

    }

    /**
     * Clears the container and re-adds every window with the params at its index; layoutParamsList
     * must have at least as many entries as videoViews, which holds for the one or two windows
     * createVideoViews makes.
     */
    private void rebuildViews() {
        mainView.removeAllViews();
        for (int i = 0; i< videoViews.size(); i++) {
            CusVideoView view = videoViews.get(i);
            RelativeLayout.LayoutParams param = layoutParamsList.get(i);
            view.setLayoutParams(param);
            mainView.addView(view);
        }
    }
    /**
     * Entry 0 matches the parent; entry 1 is 120×180 dp pinned to the bottom-right corner, 20 dp
     * from the right and 100 dp from the bottom.
     */
    public void createLayoutParams() {
        layoutParamsList = new ArrayList<>();
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParamsList.add(param);

        int marginRight = dpToPx(20);
        int marginBottom = dpToPx(100);
        int width = dpToPx(120);
        int height = dpToPx(180);
        param = new RelativeLayout.LayoutParams(width, height);
        param.addRule(ALIGN_PARENT_BOTTOM);
        param.addRule(ALIGN_PARENT_RIGHT);
        param.rightMargin = marginRight;
        param.bottomMargin = marginBottom;
        layoutParamsList.add(param);
    }

    /**
     * Audio mode makes one hidden window; otherwise it makes two visible ones. Each window gets id
     * 1000 plus its index, and the index as the position tag that click handling reads. Because
     * this reads isAudio, setIsAudio has to come before init.
     */
    @SuppressLint("ResourceType")
    public void createVideoViews() {
        videoViews = new ArrayList<>();
        if (isAudio) {
            CusVideoView videoView = new CusVideoView(context);
            videoView.setVisibility(GONE);
            videoView.setId(1000);
            videoView.setClickable(true);
            videoView.setTag(R.string.str_tag_pos, 0);
            videoView.setBackgroundColor(0xff000000);
            addToolbar(videoView);
            videoViews.add(0, videoView);
        } else {
            int i = 0;
            do {
                CusVideoView videoView = new CusVideoView(context);
                videoView.setVisibility(VISIBLE);
                videoView.setId(1000 + i);
                videoView.setClickable(true);
                videoView.setTag(R.string.str_tag_pos, i);
                videoView.setBackgroundColor(0xff000000);
                addToolbar(videoView);
                videoViews.add(i, videoView);
                ++i;
            } while(i < 2);
        }

    }

    public void setIsAudio(boolean audio) {
        isAudio = audio;
    }

    /**
     * Must run before any other method: it inflates the container, then builds both lists before
     * rebuildViews, which indexes them together.
     */
    public void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.room_show_view, this);
        mainView = (RelativeLayout) findViewById(R.id.ll_mainview);
        createLayoutParams();
        createVideoViews();
        rebuildViews();
        // Maps levels 6 down to 1 onto signal1 up to signal6, so a higher key picks a
        // lower-numbered icon.
        signalIcons = new HashMap<>();
        signalIcons.put(6, R.mipmap.signal1);
        signalIcons.put(5, R.mipmap.signal2);
        signalIcons.put(4, R.mipmap.signal3);
        signalIcons.put(3, R.mipmap.signal4);
        signalIcons.put(2, R.mipmap.signal5);
        signalIcons.put(1, R.mipmap.signal6);
    }

    /**
     * Throws for a position outside the list; in audio mode only 0 is valid.
     */
    public CusVideoView getViewAt(int pos) {
        return videoViews.get(pos);
    }
    /**
     * Returns the first window whose id equals userId ignoring case; it returns null when none
     * does, including when userId is null.
     */
    public CusVideoView findViewByUserId(String userId) {
        for (CusVideoView view: videoViews) {
            String uid = view.getUserId();
            if (uid != null && uid.equalsIgnoreCase(userId)) {
                return view;
            }
        }
        return null;
    }

    public void showToolbar(String userId) {
        for (CusVideoView view : videoViews) {
            String uid = view.getUserId();
            if (uid != null && uid.equalsIgnoreCase(userId)) {
                View toolbar = view.findViewById(R.id.layout_toolbar);
                if (toolbar != null) {
                    toolbar.bringToFront();
                    toolbar.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Returns the window already bound to this user, or else binds the first free window and
     * returns it. It returns null for an empty id or when no window is free.
     */
    public CusVideoView addMember(String userId) {
        LogUtils.wTag("trtc", "onMemberEnter: userId = " + userId);

        for (CusVideoView view : videoViews) {
            LogUtils.wTag("trtc", view.getUserId(), view.getHeight(), view.getVisibility() == VISIBLE);
            if (view.getVideoView() != null) {
                LogUtils.wTag("trtc", view.getVideoView().getHeight(), view.getVideoView().getVisibility()==VISIBLE);
            }
        }

        if (TextUtils.isEmpty(userId)) {
            return null;
        }

        CusVideoView dstView = null;
        int posRemote = 0;
        int posLocal = videoViews.size();
        for (int i = 0; i < videoViews.size(); i++) {
            CusVideoView videoView = videoViews.get(i);
            if (videoView != null) {
                String videoUserId = videoView.getUserId();
                String prefUserId = userId;
                // Treats a window's id as a prefix of userId by keeping the first
                // videoUserId.length() characters. If videoUserId is null or longer than userId,
                // the exception is caught, prefUserId stays the full userId, and the comparison
                // below cannot match.
                try {
                    prefUserId = userId.substring(0, videoUserId.length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (prefUserId.equalsIgnoreCase(videoUserId)) {
                    return videoView;
                }
                // Only the first window with a null or empty id is claimed, and later free windows
                // are left alone. A window claimed here is never also recorded as local.
                if ((dstView == null) && TextUtils.isEmpty(videoUserId)) {
                    dstView = videoView;
                    videoView.setUserId(userId);
                    posRemote = i;
                } else if(videoUserId != null && videoUserId.length() > 0 &&
                        videoUserId.equalsIgnoreCase(ownUserId)) {
                    posLocal = i;
                }
            }
        }

        Logger.d("lyj", "onMemberEnter->posIdx: " + posRemote+", posLast: " + posLocal);
        // If the local user fills slot 0, the new member is swapped in there. Example: [local,
        // free] sets posLocal to 0 and posRemote to 1, and the swap gives [new member, local].
        // With no free window posRemote stays 0, so this swaps 0 with itself.
        if (posLocal == 0) {
            swapViewByIndex(posRemote, posLocal);
        }

        updateLayout();

        return dstView;
    }

    public void removeMember(String userId) {
        LogUtils.wTag("trtc", "onMemberLeave: userId = " + userId);

        for (CusVideoView view : videoViews) {
            LogUtils.wTag("trtc", view.getUserId(), view.getHeight(), view.getVisibility() == VISIBLE);
            if (view.getVideoView() != null) {
                LogUtils.wTag("trtc", view.getVideoView().getHeight(), view.getVideoView().getVisibility()==VISIBLE);
            }
        }

        int posRemote = 0;
        int posLocal = videoViews.size();

        for (int i = 0; i < videoViews.size(); i++) {
            CusVideoView videoView = videoViews.get(i);
            if (videoView != null && videoView.getUserId()!= null) {
                String videoUserId = videoView.getUserId();
                // The leaving user is matched exactly and case-sensitively, unlike the
                // case-insensitive local id match below.
                if (videoUserId.equals(userId)) {
                    posRemote = i;
                    videoView.setUserId(null);
                    hideOverlays(videoView);
                } else if (videoUserId.equalsIgnoreCase(ownUserId)){
                    posLocal = i;
                }
            }
        }

        // posRemote starts at 0, so this runs both when the leaver held slot 0 and when no window
        // held userId; in either case a local window that was found moves to full screen. Example:
        // [remote, local] with the remote user leaving gives [local, cleared].
        if (posRemote  == 0 && posLocal < videoViews.size()) {
            swapViewByIndex(posRemote, posLocal);
        }


        updateLayout();
    }

    public void refresh() {
        updateLayout();
    }

    /**
     * Only swaps list entries; updateLayout then gives each window the params of its new index
     * without re-adding views to the container. Both indexes must be in range.
     */
    public void swapViewByIndex(int firstIndex, int secondIndex) {
        Logger.d(TAG, "swapViewByIndex src:" + firstIndex +",dst:"+secondIndex);
        CusVideoView firstView = videoViews.get(firstIndex);
        CusVideoView secondView = videoViews.get(secondIndex);
        videoViews.set(firstIndex, secondView);
        videoViews.set(secondIndex, firstView);
        updateLayout();
    }

    public void onVolumeChanged(String uid, int volume) {

    }

    /**
     * Acts on visible windows whose id starts with userId, showing their toolbar and a volume bar
     * with a maximum of 15.
     */
    public void updateVolume(String userId, int volume) {
        for (CusVideoView view : videoViews) {
            boolean visibility = view.getVisibility() == VISIBLE;

            if (visibility) {
                String uid = view.getUserId();
                if (uid != null && uid.startsWith(userId)) {
                    View toolbar = view.findViewById(R.id.layout_toolbar);
                    if (toolbar != null) {
                        toolbar.bringToFront();
                        toolbar.setVisibility(View.VISIBLE);
                    }
                    int valume = 15;
                    // volume * 15 / 15 is integer math done before ceil, so v equals volume. The
                    // clamps then keep it within 0..15, so 40 becomes 15 and -3 becomes 0.
                    int v = (int)Math.ceil(volume * valume / 15);
                    if (v < 0) {
                        v = 0;
                    }
                    if (v > valume) {
                        v = valume;
                    }
                    ProgressBar ctrl = (ProgressBar) view.findViewById(R.id.audio_volume);
                    if (ctrl != null) {
                        ctrl.setVisibility(View.VISIBLE);
                        ctrl.setMax(valume);
                        ctrl.setProgress(v);
                    }
                }
            }
        }
    }

    /**
     * Uses the same visible-window prefix match as updateVolume and expects each matched window to
     * hold a DefUserWindow with id dfw_user. Without video, the toolbar is shown and the no-video
     * overlay covers the window.
     */
    public void updateUserWindow(String userId, boolean hasVideo, String userName, String picUrl) {
        for (CusVideoView view: videoViews) {
            boolean visibility = view.getVisibility() == VISIBLE;

            if (visibility) {
                String uid = view.getUserId();
                if (uid != null && uid.startsWith(userId)) {
                    DefUserWindow dfw = (DefUserWindow) view.findViewById(R.id.dfw_user);
                    dfw.setUserId(userId);

                    if (!hasVideo) {
                        View toolbar = view.findViewById(R.id.layout_toolbar);
                        if (toolbar != null) {
                            toolbar.bringToFront();
                            toolbar.setVisibility(View.VISIBLE);
                        }

                        setNoVideoVisible(view, true);
                    } else {
                        setNoVideoVisible(view, false);
                    }
                }
            }
        }
    }

    /**
     * Reapplies index-based params and position tags to every window and rebinds the click
     * handlers, so it must run after any change to list order.
     */
    public void updateLayout() {
        for (int i = 0; i < videoViews.size(); i++) {
            CusVideoView view = videoViews.get(i);
            if (i < layoutParamsList.size()) {
                LayoutParams param = layoutParamsList.get(i);
                view.setLayoutParams(param);
            }
            view.setTag(R.string.str_tag_pos, i);
            view.setClickable(true);
            // Clicking a window that has a user swaps it with slot 0; clicking slot 0 itself swaps
            // 0 with 0, which only relays out.
            view.setOnClickListener(v -> {
                Object tag = v.getTag(R.string.str_tag_pos);
                if (tag != null) {
                    int dstIdx = (int) tag;
                    Logger.d(TAG, "click on pos: " + dstIdx+"/userId: "+ ((CusVideoView ) v).getUserId());
                    // 点击local和远端视频窗口时切换两者的展示状态
                    String userId = ((CusVideoView) v).getUserId();
                    if (userId != null) {
                        swapViewByIndex(0, dstIdx);
                    }
                }
            });

            // Windows after slot 0 are raised above it so the small corner window draws over the
            // full-screen one.
            if (i == 0) {

            } else {
                mainView.bringChildToFront(view);
            }
        }
    }

    /**
     * Neither constructor builds children; the owner must call init.
     */
    public TRTCVideoViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TRTCVideoViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
