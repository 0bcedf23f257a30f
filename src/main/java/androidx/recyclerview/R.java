package androidx.recyclerview;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int fastScrollEnabled = 2130969296;
        public static final int fastScrollHorizontalThumbDrawable = 2130969297;
        public static final int fastScrollHorizontalTrackDrawable = 2130969298;
        public static final int fastScrollVerticalThumbDrawable = 2130969299;
        public static final int fastScrollVerticalTrackDrawable = 2130969300;
        public static final int layoutManager = 2130969533;
        public static final int recyclerViewStyle = 2130970024;
        public static final int reverseLayout = 2130970037;
        public static final int spanCount = 2130970428;
        public static final int stackFromEnd = 2130970460;

        private attr() {
        }
    }

    public static final class dimen {
        public static final int fastscroll_default_thickness = 2131165983;
        public static final int fastscroll_margin = 2131165984;
        public static final int fastscroll_minimum_range = 2131165985;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131166076;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131166077;
        public static final int item_touch_helper_swipe_escape_velocity = 2131166078;

        private dimen() {
        }
    }

    public static final class id {
        public static final int item_touch_helper_previous_elevation = 2131362702;

        private id() {
        }
    }

    public static final class styleable {
        public static final int[] RecyclerView = {16842948, 16842987, 16842993, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969533, 2130970037, 2130970428, 2130970460};
        public static final int RecyclerView_android_clipToPadding = 1;
        public static final int RecyclerView_android_descendantFocusability = 2;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 3;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
        public static final int RecyclerView_layoutManager = 8;
        public static final int RecyclerView_reverseLayout = 9;
        public static final int RecyclerView_spanCount = 10;
        public static final int RecyclerView_stackFromEnd = 11;

        private styleable() {
        }
    }
}
