/*
 * Holds integer IDs for the app's Android style resources, one public static final int per style
 * name, so code can pass a style wherever a style resource ID is expected. Every constant is set
 * from a literal, which makes it a compile-time constant: javac copies the value into each class
 * that reads it, so a changed value only takes effect in classes recompiled against this one.
 */
package com.gartetor.scholarship;

/**
 * Has no instance state and declares no constructor, so Java supplies a public no-argument one;
 * only the static fields matter, and being final the class cannot be extended.
 */
public final class R$style {
	/**
	 * Each value follows the Android resource ID layout 0xPPTTEEEE: 0x7f is the package byte the
	 * build gives an app's own resources, 0x0c is the type byte shared by every entry here, and
	 * the low 16 bits are the entry index, so this entry is index 0x38.
	 */
	public static final int Animations=0x7f0c0038;
	public static final int Animations_PopDownMenu=0x7f0c0039;
	public static final int Animations_PopDownMenu_Center=0x7f0c003a;
	public static final int Animations_PopDownMenu_Left=0x7f0c003b;
	public static final int Animations_PopDownMenu_Reflect=0x7f0c003c;
	public static final int Animations_PopDownMenu_Right=0x7f0c003d;
	public static final int Animations_PopUpMenu=0x7f0c003e;
	public static final int Animations_PopUpMenu_Center=0x7f0c003f;
	public static final int Animations_PopUpMenu_Left=0x7f0c0040;
	public static final int Animations_PopUpMenu_Reflect=0x7f0c0041;
	public static final int Animations_PopUpMenu_Right=0x7f0c0042;
	/**
	 * Down the whole list the values rise strictly while the names follow ASCII order, e.g.
	 * BtnBack (0x44) sits before Btn_Blue (0x45) because 'B' sorts below '_'; no two names share a
	 * value.
	 */
	public static final int BtnBack=0x7f0c0044;
	public static final int Btn_Blue=0x7f0c0045;
	public static final int Btn_Blue_16=0x7f0c0046;
	public static final int Button_back_2_words_h=0x7f0c0047;
	public static final int Button_black=0x7f0c0048;
	public static final int Button_black_2_words_h=0x7f0c0049;
	public static final int Button_black_Cancel=0x7f0c004a;
	public static final int Button_blue=0x7f0c004b;
	public static final int Button_blue_2_words_h=0x7f0c004c;
	public static final int Button_blue_4_words_h=0x7f0c004d;
	public static final int Button_blue_Submit=0x7f0c004e;
	public static final int Button_red_2_words_h=0x7f0c0050;
	public static final int Button_wood=0x7f0c0052;
	public static final int FullHeightDialog=0x7f0c0054;
	public static final int List_View_Style=0x7f0c0055;
	public static final int MyDialog=0x7f0c0059;
	public static final int ReaderSeekBar=0x7f0c005d;
	public static final int ReaderSeekBarNight=0x7f0c005e;
	public static final int Switch=0x7f0c0068;
	public static final int Text_Black_18=0x7f0c0076;
	public static final int Text_Blue=0x7f0c0077;
	/**
	 * Digits sort below the underscore in ASCII, which is why Text_Content2_14 (0x78) gets a lower
	 * ID than Text_Content_12 (0x7a).
	 */
	public static final int Text_Content2_14=0x7f0c0078;
	public static final int Text_Content_12=0x7f0c007a;
	public static final int Text_Content_14=0x7f0c007b;
	public static final int Text_Content_15=0x7f0c007c;
	public static final int Text_Content_16=0x7f0c007d;
	public static final int Text_Content_18=0x7f0c007e;
	public static final int Text_Default_15=0x7f0c007f;
	public static final int Text_Default_16=0x7f0c0080;
	public static final int Text_Title=0x7f0c0083;
	public static final int Text_Title_12=0x7f0c0084;
	public static final int Text_Title_14=0x7f0c0085;
	public static final int Text_Title_15=0x7f0c0086;
	public static final int Text_Title_16=0x7f0c0087;
	public static final int Text_Title_17=0x7f0c0088;
	public static final int Text_Title_18=0x7f0c0089;
	public static final int Text_Title_19=0x7f0c008a;
	public static final int Text_Title_20=0x7f0c008b;
	public static final int Text_Title_24=0x7f0c008c;
	public static final int Text_Title_Page=0x7f0c008d;
	public static final int Text_White_12=0x7f0c008e;
	public static final int Text_White_14=0x7f0c008f;
	public static final int Text_White_16=0x7f0c0090;
	public static final int Text_White_18=0x7f0c0091;
	public static final int ToolsButton=0x7f0c0097;
	public static final int ToolsButton_Blue=0x7f0c0098;
	public static final int ToolsButton_White=0x7f0c0099;
	public static final int ToolsButton_White_Note=0x7f0c009a;
	/**
	 * Lowercase names come after every uppercase one in ASCII, so this first lowercase name
	 * carries on the rising sequence at 0xa9 instead of sitting next to Btn_Blue.
	 */
	public static final int btn_stroke_black_default=0x7f0c00a9;
	public static final int btn_stroke_blue_default=0x7f0c00aa;
	public static final int btn_stroke_red_default=0x7f0c00ab;
	public static final int button_stroke_black_3_words=0x7f0c00ac;
	public static final int button_stroke_black_4_words=0x7f0c00ad;
	public static final int button_stroke_blue_3_words=0x7f0c00ae;
	public static final int button_stroke_blue_4_words=0x7f0c00af;
	public static final int button_stroke_red_3_words=0x7f0c00b0;
	public static final int button_stroke_red_4_words=0x7f0c00b1;
	public static final int custom_dialog_style=0x7f0c00b2;
	public static final int customer_dialog=0x7f0c00b3;
	public static final int infocomplete=0x7f0c00b5;
	public static final int infocomplete_text=0x7f0c00b6;
	public static final int loading_dialog=0x7f0c00b7;
	public static final int myNoteDialogEp=0x7f0c00ba;
	public static final int popup_btn=0x7f0c00be;
	public static final int popup_window=0x7f0c00bf;
	public static final int popup_window_img_msg_preview=0x7f0c00c0;
	public static final int popupwindow_anmation=0x7f0c00c1;
	public static final int popupwindow_bottom_anmation=0x7f0c00c2;
	public static final int popupwindow_left_anmation=0x7f0c00c3;
	public static final int spinner_bottom=0x7f0c00c7;
	public static final int text_black=0x7f0c00d9;
	public static final int text_black_11=0x7f0c00da;
	public static final int text_black_12=0x7f0c00db;
	public static final int text_black_13=0x7f0c00dc;
	public static final int text_black_14=0x7f0c00dd;
	public static final int text_black_15=0x7f0c00de;
	public static final int text_content=0x7f0c00df;
	public static final int text_content_list_item=0x7f0c00e0;
	public static final int text_input_hint=0x7f0c00e2;
	public static final int text_main_page_item=0x7f0c00e3;
	public static final int text_read_pdg=0x7f0c00e4;
	public static final int text_read_pdg_catalog=0x7f0c00e5;
	public static final int text_read_pdg_set_title=0x7f0c00e6;
	public static final int text_title_bookshelf=0x7f0c00e8;
	public static final int text_title_list_item=0x7f0c00e9;
	public static final int text_white=0x7f0c00ea;
	public static final int text_white_10=0x7f0c00eb;
	public static final int text_white_14=0x7f0c00ec;
	public static final int text_white_16=0x7f0c00ed;
	public static final int text_white_18=0x7f0c00ee;
	public static final int text_wood=0x7f0c00ef;
	public static final int text_wood_16=0x7f0c00f0;
	public static final int text_wood_dark=0x7f0c00f1;
	public static final int text_wood_dark_13=0x7f0c00f2;
	public static final int text_wood_dark_15=0x7f0c00f3;
	/**
	 * The highest ID in the class, 0x7f0c00f4; like every entry here it is a compile-time constant
	 * and so can serve as a switch case label.
	 */
	public static final int text_wood_dark_16=0x7f0c00f4;
}
