package com.weltania.android.tmpl;

public final class R {

    public static final class style {

        public static final int SplashTheme=0x7f040001;

        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow=0x7f0400e7;

        public static final int SmartRefreshStyle=0x7f0400e8;

        public static final int TextAppearance_AppCompat=0x7f0400e9;

        public static final int TextAppearance_AppCompat_Body1=0x7f0400ea;

        public static final int TextAppearance_AppCompat_Body2=0x7f0400eb;

        public static final int TextAppearance_AppCompat_Button=0x7f0400ec;

        public static final int TextAppearance_AppCompat_Caption=0x7f0400ed;

        public static final int TextAppearance_AppCompat_Display1=0x7f0400ee;

        public static final int TextAppearance_AppCompat_Display2=0x7f0400ef;

        public static final int TextAppearance_AppCompat_Display3=0x7f0400f0;

        public static final int TextAppearance_AppCompat_Display4=0x7f0400f1;

        public static final int TextAppearance_AppCompat_Headline=0x7f0400f2;

        public static final int TextAppearance_AppCompat_Inverse=0x7f0400f3;

        public static final int TextAppearance_AppCompat_Large=0x7f0400f4;

        public static final int TextAppearance_AppCompat_Large_Inverse=0x7f0400f5;

        public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle=0x7f0400f6;

        public static final int TextAppearance_AppCompat_Light_SearchResult_Title=0x7f0400f7;

        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large=0x7f0400f8;

        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small=0x7f0400f9;

        public static final int TextAppearance_AppCompat_Medium=0x7f0400fa;

        public static final int TextAppearance_AppCompat_Medium_Inverse=0x7f0400fb;

        public static final int TextAppearance_AppCompat_Menu=0x7f0400fc;

        public static final int TextAppearance_AppCompat_SearchResult_Subtitle=0x7f0400fd;

        public static final int TextAppearance_AppCompat_SearchResult_Title=0x7f0400fe;

        public static final int TextAppearance_AppCompat_Small=0x7f0400ff;

        public static final int TextAppearance_AppCompat_Small_Inverse=0x7f040100;

        public static final int TextAppearance_AppCompat_Subhead=0x7f040101;

        public static final int TextAppearance_AppCompat_Subhead_Inverse=0x7f040102;

        public static final int TextAppearance_AppCompat_Title=0x7f040103;

        public static final int TextAppearance_AppCompat_Title_Inverse=0x7f040104;

        public static final int TextAppearance_AppCompat_Tooltip=0x7f040105;

        public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu=0x7f040106;

        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle=0x7f040107;

        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=0x7f040108;

        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title=0x7f040109;

        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse=0x7f04010a;

        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle=0x7f04010b;

        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse=0x7f04010c;

        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title=0x7f04010d;

        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse=0x7f04010e;

        public static final int TextAppearance_AppCompat_Widget_Button=0x7f04010f;

        public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored=0x7f040110;

        public static final int TextAppearance_AppCompat_Widget_Button_Colored=0x7f040111;

        public static final int TextAppearance_AppCompat_Widget_Button_Inverse=0x7f040112;

        public static final int TextAppearance_AppCompat_Widget_DropDownItem=0x7f040113;

        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header=0x7f040114;

        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large=0x7f040115;

        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small=0x7f040116;

        public static final int TextAppearance_AppCompat_Widget_Switch=0x7f040117;

        public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem=0x7f040118;

        public static final int TextAppearance_Compat_Notification=0x7f040119;

        public static final int TextAppearance_Compat_Notification_Info=0x7f04011a;

        public static final int TextAppearance_Compat_Notification_Line2=0x7f04011b;

        public static final int TextAppearance_Compat_Notification_Time=0x7f04011c;

        public static final int TextAppearance_Compat_Notification_Title=0x7f04011d;

        public static final int TextAppearance_Design_CollapsingToolbar_Expanded=0x7f04011e;

        public static final int TextAppearance_Design_Counter=0x7f04011f;

        public static final int TextAppearance_Design_Counter_Overflow=0x7f040120;

        public static final int TextAppearance_Design_Error=0x7f040121;

        public static final int TextAppearance_Design_HelperText=0x7f040122;

        public static final int TextAppearance_Design_Hint=0x7f040123;

        public static final int TextAppearance_Design_Snackbar_Message=0x7f040124;

        public static final int TextAppearance_Design_Tab=0x7f040125;

        public static final int TextAppearance_MaterialComponents_Body1=0x7f040126;

        public static final int TextAppearance_MaterialComponents_Body2=0x7f040127;

        public static final int TextAppearance_MaterialComponents_Button=0x7f040128;

        public static final int TextAppearance_MaterialComponents_Caption=0x7f040129;

        public static final int TextAppearance_MaterialComponents_Chip=0x7f04012a;

        public static final int TextAppearance_MaterialComponents_Headline1=0x7f04012b;

        public static final int TextAppearance_MaterialComponents_Headline2=0x7f04012c;

        public static final int TextAppearance_MaterialComponents_Headline3=0x7f04012d;

        public static final int TextAppearance_MaterialComponents_Headline4=0x7f04012e;

        public static final int TextAppearance_MaterialComponents_Headline5=0x7f04012f;

        public static final int TextAppearance_MaterialComponents_Headline6=0x7f040130;

        public static final int TextAppearance_MaterialComponents_Overline=0x7f040131;

        public static final int TextAppearance_MaterialComponents_Subtitle1=0x7f040132;

        public static final int TextAppearance_MaterialComponents_Subtitle2=0x7f040133;

        public static final int TextAppearance_MaterialComponents_Tab=0x7f040134;

        public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item=0x7f040135;

        public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle=0x7f040136;

        public static final int TextAppearance_Widget_AppCompat_Toolbar_Title=0x7f040137;

        public static final int ThemeOverlay_AppCompat=0x7f040168;

        public static final int ThemeOverlay_AppCompat_ActionBar=0x7f040169;

        public static final int ThemeOverlay_AppCompat_Dark=0x7f04016a;

        public static final int ThemeOverlay_AppCompat_Dark_ActionBar=0x7f04016b;

        public static final int ThemeOverlay_AppCompat_Dialog=0x7f04016c;

        public static final int ThemeOverlay_AppCompat_Dialog_Alert=0x7f04016d;

        public static final int ThemeOverlay_AppCompat_Light=0x7f04016e;

        public static final int ThemeOverlay_MaterialComponents=0x7f04016f;

        public static final int ThemeOverlay_MaterialComponents_ActionBar=0x7f040170;

        public static final int ThemeOverlay_MaterialComponents_Dark=0x7f040171;

        public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar=0x7f040172;

        public static final int ThemeOverlay_MaterialComponents_Dialog=0x7f040173;

        public static final int ThemeOverlay_MaterialComponents_Dialog_Alert=0x7f040174;

        public static final int ThemeOverlay_MaterialComponents_Light=0x7f040175;

        public static final int ThemeOverlay_MaterialComponents_TextInputEditText=0x7f040176;

        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox=0x7f040177;

        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense=0x7f040178;

        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox=0x7f040179;

        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense=0x7f04017a;

        public static final int Theme_AppCompat=0x7f040138;

        public static final int Theme_AppCompat_CompactMenu=0x7f040139;

        public static final int Theme_AppCompat_DayNight=0x7f04013a;

        public static final int Theme_AppCompat_DayNight_DarkActionBar=0x7f04013b;

        public static final int Theme_AppCompat_DayNight_Dialog=0x7f04013c;

        public static final int Theme_AppCompat_DayNight_DialogWhenLarge=0x7f04013f;

        public static final int Theme_AppCompat_DayNight_Dialog_Alert=0x7f04013d;

        public static final int Theme_AppCompat_DayNight_Dialog_MinWidth=0x7f04013e;

        public static final int Theme_AppCompat_DayNight_NoActionBar=0x7f040140;

        public static final int Theme_AppCompat_Dialog=0x7f040141;

        public static final int Theme_AppCompat_DialogWhenLarge=0x7f040144;

        public static final int Theme_AppCompat_Dialog_Alert=0x7f040142;

        public static final int Theme_AppCompat_Dialog_MinWidth=0x7f040143;

        public static final int Theme_AppCompat_Light=0x7f040145;

        public static final int Theme_AppCompat_Light_DarkActionBar=0x7f040146;

        public static final int Theme_AppCompat_Light_Dialog=0x7f040147;

        public static final int Theme_AppCompat_Light_DialogWhenLarge=0x7f04014a;

        public static final int Theme_AppCompat_Light_Dialog_Alert=0x7f040148;

        public static final int Theme_AppCompat_Light_Dialog_MinWidth=0x7f040149;

        public static final int Theme_AppCompat_Light_NoActionBar=0x7f04014b;

        public static final int Theme_AppCompat_NoActionBar=0x7f04014c;

        public static final int Theme_Design=0x7f04014d;

        public static final int Theme_Design_BottomSheetDialog=0x7f04014e;

        public static final int Theme_Design_Light=0x7f04014f;

        public static final int Theme_Design_Light_BottomSheetDialog=0x7f040150;

        public static final int Theme_Design_Light_NoActionBar=0x7f040151;

        public static final int Theme_Design_NoActionBar=0x7f040152;

        public static final int Theme_MaterialComponents=0x7f040153;

        public static final int Theme_MaterialComponents_BottomSheetDialog=0x7f040154;

        public static final int Theme_MaterialComponents_Bridge=0x7f040155;

        public static final int Theme_MaterialComponents_CompactMenu=0x7f040156;

        public static final int Theme_MaterialComponents_Dialog=0x7f040157;

        public static final int Theme_MaterialComponents_DialogWhenLarge=0x7f04015a;

        public static final int Theme_MaterialComponents_Dialog_Alert=0x7f040158;

        public static final int Theme_MaterialComponents_Dialog_MinWidth=0x7f040159;

        public static final int Theme_MaterialComponents_Light=0x7f04015b;

        public static final int Theme_MaterialComponents_Light_BottomSheetDialog=0x7f04015c;

        public static final int Theme_MaterialComponents_Light_Bridge=0x7f04015d;

        public static final int Theme_MaterialComponents_Light_DarkActionBar=0x7f04015e;

        public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge=0x7f04015f;

        public static final int Theme_MaterialComponents_Light_Dialog=0x7f040160;

        public static final int Theme_MaterialComponents_Light_DialogWhenLarge=0x7f040163;

        public static final int Theme_MaterialComponents_Light_Dialog_Alert=0x7f040161;

        public static final int Theme_MaterialComponents_Light_Dialog_MinWidth=0x7f040162;

        public static final int Theme_MaterialComponents_Light_NoActionBar=0x7f040164;

        public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge=0x7f040165;

        public static final int Theme_MaterialComponents_NoActionBar=0x7f040166;

        public static final int Theme_MaterialComponents_NoActionBar_Bridge=0x7f040167;

        public static final int Widget_AppCompat_ActionBar=0x7f04017b;

        public static final int Widget_AppCompat_ActionBar_Solid=0x7f04017c;

        public static final int Widget_AppCompat_ActionBar_TabBar=0x7f04017d;

        public static final int Widget_AppCompat_ActionBar_TabText=0x7f04017e;

        public static final int Widget_AppCompat_ActionBar_TabView=0x7f04017f;

        public static final int Widget_AppCompat_ActionButton=0x7f040180;

        public static final int Widget_AppCompat_ActionButton_CloseMode=0x7f040181;

        public static final int Widget_AppCompat_ActionButton_Overflow=0x7f040182;

        public static final int Widget_AppCompat_ActionMode=0x7f040183;

        public static final int Widget_AppCompat_ActivityChooserView=0x7f040184;

        public static final int Widget_AppCompat_AutoCompleteTextView=0x7f040185;

        public static final int Widget_AppCompat_Button=0x7f040186;

        public static final int Widget_AppCompat_ButtonBar=0x7f04018c;

        public static final int Widget_AppCompat_ButtonBar_AlertDialog=0x7f04018d;

        public static final int Widget_AppCompat_Button_Borderless=0x7f040187;

        public static final int Widget_AppCompat_Button_Borderless_Colored=0x7f040188;

        public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog=0x7f040189;

        public static final int Widget_AppCompat_Button_Colored=0x7f04018a;

        public static final int Widget_AppCompat_Button_Small=0x7f04018b;

        public static final int Widget_AppCompat_CompoundButton_CheckBox=0x7f04018e;

        public static final int Widget_AppCompat_CompoundButton_RadioButton=0x7f04018f;

        public static final int Widget_AppCompat_CompoundButton_Switch=0x7f040190;

        public static final int Widget_AppCompat_DrawerArrowToggle=0x7f040191;

        public static final int Widget_AppCompat_DropDownItem_Spinner=0x7f040192;

        public static final int Widget_AppCompat_EditText=0x7f040193;

        public static final int Widget_AppCompat_ImageButton=0x7f040194;

        public static final int Widget_AppCompat_Light_ActionBar=0x7f040195;

        public static final int Widget_AppCompat_Light_ActionBar_Solid=0x7f040196;

        public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse=0x7f040197;

        public static final int Widget_AppCompat_Light_ActionBar_TabBar=0x7f040198;

        public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse=0x7f040199;

        public static final int Widget_AppCompat_Light_ActionBar_TabText=0x7f04019a;

        public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse=0x7f04019b;

        public static final int Widget_AppCompat_Light_ActionBar_TabView=0x7f04019c;

        public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse=0x7f04019d;

        public static final int Widget_AppCompat_Light_ActionButton=0x7f04019e;

        public static final int Widget_AppCompat_Light_ActionButton_CloseMode=0x7f04019f;

        public static final int Widget_AppCompat_Light_ActionButton_Overflow=0x7f0401a0;

        public static final int Widget_AppCompat_Light_ActionMode_Inverse=0x7f0401a1;

        public static final int Widget_AppCompat_Light_ActivityChooserView=0x7f0401a2;

        public static final int Widget_AppCompat_Light_AutoCompleteTextView=0x7f0401a3;

        public static final int Widget_AppCompat_Light_DropDownItem_Spinner=0x7f0401a4;

        public static final int Widget_AppCompat_Light_ListPopupWindow=0x7f0401a5;

        public static final int Widget_AppCompat_Light_ListView_DropDown=0x7f0401a6;

        public static final int Widget_AppCompat_Light_PopupMenu=0x7f0401a7;

        public static final int Widget_AppCompat_Light_PopupMenu_Overflow=0x7f0401a8;

        public static final int Widget_AppCompat_Light_SearchView=0x7f0401a9;

        public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar=0x7f0401aa;

        public static final int Widget_AppCompat_ListMenuView=0x7f0401ab;

        public static final int Widget_AppCompat_ListPopupWindow=0x7f0401ac;

        public static final int Widget_AppCompat_ListView=0x7f0401ad;

        public static final int Widget_AppCompat_ListView_DropDown=0x7f0401ae;

        public static final int Widget_AppCompat_ListView_Menu=0x7f0401af;

        public static final int Widget_AppCompat_PopupMenu=0x7f0401b0;

        public static final int Widget_AppCompat_PopupMenu_Overflow=0x7f0401b1;

        public static final int Widget_AppCompat_PopupWindow=0x7f0401b2;

        public static final int Widget_AppCompat_ProgressBar=0x7f0401b3;

        public static final int Widget_AppCompat_ProgressBar_Horizontal=0x7f0401b4;

        public static final int Widget_AppCompat_RatingBar=0x7f0401b5;

        public static final int Widget_AppCompat_RatingBar_Indicator=0x7f0401b6;

        public static final int Widget_AppCompat_RatingBar_Small=0x7f0401b7;

        public static final int Widget_AppCompat_SearchView=0x7f0401b8;

        public static final int Widget_AppCompat_SearchView_ActionBar=0x7f0401b9;

        public static final int Widget_AppCompat_SeekBar=0x7f0401ba;

        public static final int Widget_AppCompat_SeekBar_Discrete=0x7f0401bb;

        public static final int Widget_AppCompat_Spinner=0x7f0401bc;

        public static final int Widget_AppCompat_Spinner_DropDown=0x7f0401bd;

        public static final int Widget_AppCompat_Spinner_DropDown_ActionBar=0x7f0401be;

        public static final int Widget_AppCompat_Spinner_Underlined=0x7f0401bf;

        public static final int Widget_AppCompat_TextView_SpinnerItem=0x7f0401c0;

        public static final int Widget_AppCompat_Toolbar=0x7f0401c1;

        public static final int Widget_AppCompat_Toolbar_Button_Navigation=0x7f0401c2;

        public static final int Widget_Compat_NotificationActionContainer=0x7f0401c3;

        public static final int Widget_Compat_NotificationActionText=0x7f0401c4;

        public static final int Widget_Design_AppBarLayout=0x7f0401c5;

        public static final int Widget_Design_BottomNavigationView=0x7f0401c6;

        public static final int Widget_Design_BottomSheet_Modal=0x7f0401c7;

        public static final int Widget_Design_CollapsingToolbar=0x7f0401c8;

        public static final int Widget_Design_FloatingActionButton=0x7f0401c9;

        public static final int Widget_Design_NavigationView=0x7f0401ca;

        public static final int Widget_Design_ScrimInsetsFrameLayout=0x7f0401cb;

        public static final int Widget_Design_Snackbar=0x7f0401cc;

        public static final int Widget_Design_TabLayout=0x7f0401cd;

        public static final int Widget_Design_TextInputLayout=0x7f0401ce;

        public static final int Widget_MaterialComponents_BottomAppBar=0x7f0401cf;

        public static final int Widget_MaterialComponents_BottomAppBar_Colored=0x7f0401d0;

        public static final int Widget_MaterialComponents_BottomNavigationView=0x7f0401d1;

        public static final int Widget_MaterialComponents_BottomNavigationView_Colored=0x7f0401d2;

        public static final int Widget_MaterialComponents_BottomSheet_Modal=0x7f0401d3;

        public static final int Widget_MaterialComponents_Button=0x7f0401d4;

        public static final int Widget_MaterialComponents_Button_Icon=0x7f0401d5;

        public static final int Widget_MaterialComponents_Button_OutlinedButton=0x7f0401d6;

        public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon=0x7f0401d7;

        public static final int Widget_MaterialComponents_Button_TextButton=0x7f0401d8;

        public static final int Widget_MaterialComponents_Button_TextButton_Dialog=0x7f0401d9;

        public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon=0x7f0401da;

        public static final int Widget_MaterialComponents_Button_TextButton_Icon=0x7f0401db;

        public static final int Widget_MaterialComponents_Button_UnelevatedButton=0x7f0401dc;

        public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon=0x7f0401dd;

        public static final int Widget_MaterialComponents_CardView=0x7f0401de;

        public static final int Widget_MaterialComponents_ChipGroup=0x7f0401e3;
    }
}
