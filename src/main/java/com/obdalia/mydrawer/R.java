package com.obdalia.mydrawer;

public final class R {
	private R() {}

	public static final class anim {
		private anim() {}

		public static int fare_in = 2130772005;

		public static int fare_out = 2130772006;
	}

	public static final class attr {
		private attr() {}

		public static int content = 2130969187;

		public static int direction = 2130969310;

		public static int drag_bottom = 2130969326;

		public static int drag_left = 2130969327;

		public static int drag_right = 2130969328;

		public static int drag_top = 2130969329;

		public static int handle = 2130969479;
	}

	public static final class id {
		private id() {}

		public static int bottom = 2131296499;

		public static int left = 2131297327;

		public static int right = 2131297845;

		public static int top = 2131298305;
	}

	public static final class string {
		private string() {}

		public static int app_name = 2131886170;
	}

	public static final class styleable {
		private styleable() {}

		public static int[] DragLayout = { 2130969326, 2130969327, 2130969328, 2130969329 };

		public static int DragLayout_drag_bottom = 0;

		public static int DragLayout_drag_left = 1;

		public static int DragLayout_drag_right = 2;

		public static int DragLayout_drag_top = 3;

		public static int[] DrawerLayout = { 2130969187, 2130969310, 2130969350, 2130969479 };

		public static int DrawerLayout_content = 0;

		public static int DrawerLayout_direction = 1;

		public static int DrawerLayout_elevation = 2;

		public static int DrawerLayout_handle = 3;
	}
}
