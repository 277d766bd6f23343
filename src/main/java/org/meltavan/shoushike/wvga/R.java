package org.meltavan.shoushike.wvga;

/**
 * تجميع كافة معرفات الموارد.
 * 
 * <p>
 * لهذا الصف متغيرات ثابتة نهائيًا تحتوي أرقامًا صحيحة تشير إلى جميع
 * الموارد الموجودة في دليل <code>مواردك</code> لهذا المشروع.
 * <p>
 * 
 */
public final class R {
	public static final class attr {
	}

	public static final class drawable {
		public static final int icon = 0x7f020000;
	}

	public static final class id {
		public static final int ad = 0x7f060003;
		public static final int adlayout = 0x7f060002;
		public static final int cs = 0x7f060001;
		public static final int widget38 = 0x7f060000;
	}

	public static final class layout {
		public static final int main = 0x7f030000;
	}

	public static final class raw {
		public static final int music_0 = 0x7f040000;
		public static final int music_1 = 0x7f040001;
		public static final int music_2 = 0x7f040002;
		public static final int music_3 = 0x7f040003;
		public static final int music_4 = 0x7f040004;
		public static final int music_5 = 0x7f040005;
		public static final int music_6 = 0x7f040006;
		public static final int music_7 = 0x7f040007;
		public static final int music_8 = 0x7f040008;
		public static final int music_9 = 0x7f040009;
	}

	public static final class string {
		public static final int app_name = 0x7f050001;
		public static final int hello = 0x7f050000;
	}
}
