/*
 * Runs the app's main screen: a toolbar, a side drawer whose entries open web pages, other
 * activities, external links or the image fragment, and a frame that holds the current fragment.
 * onCreate inflates the layout, looks up views through init, fills navDrawerItems, binds them in
 * NavInit and, on a fresh start only, shows Images_Fragment through
 * onNavigationDrawerItemSelected(0). Drawer taps reach SlideMenuClickListener, which dispatches on
 * each entry's string resource id in displayView and then closes the drawer. The options menu and
 * showPopup inflate the same menu resource to rate or share the app, and static helpers report
 * connectivity, the version code and a stored email.
 */
package zalnoto.dorar;

import ObveLor.Images_Fragment;

import Nav.NavDrawerItem;
import Nav.NavDrawerListAdapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import notif.DatabaseHandler;

public class MainActivity extends AppCompatActivity {
    private Toolbar mToolbar;
    private ActionBarDrawerToggle mDrawerToggle;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private CharSequence mDrawerTitle;
    private CharSequence mTitle;
    /**
     * Drawer panel inside mDrawerLayout; every open, close and isDrawerOpen call in this class
     * targets this view, so it has to be a drawer child of that layout.
     */
    RelativeLayout RelativeLayout_Slide;
    /**
     * Titles indexed by drawer position. Only onNavigationDrawerItemSelected reads them, and only
     * when a fragment was built, which happens only for position 0, so index 0 is the only title
     * that reaches setTitle.
     */
    private String[] navMenuTitles = {"عن التطبيق", "سياسة الخصوصية"
            ,"البحث داخل الموقع","درر شرعية","وقت الدعوة", "أذكار الصباح والمساء", "اعدادات خلفية الشاشة"
            ,"اتصل بنا", "أقسام الموقع", "بطاقات", "ورقات", "لوحات ولافتات" ,"كتب","ملفات فيديو", "اسطوانات", "خدماتنا","جديد الموقع",
                "تنزيل المحتوى النصي","المجموعة البريدية","السفير الدعوي","شارك معنا","سهم البطاقة","تابعونا", "فيس بوك","تويتر"
                    ,"يوتيوب","جوجل + ","انستجرام"};


    /**
     * Drawer entries in display order; the list position of an entry is the position that the
     * click listener receives and passes to displayView.
     */
    private ArrayList<NavDrawerItem> navDrawerItems;
    private NavDrawerListAdapter adapter;

    FragmentManager fragmentManager;

    ImageView ImageView_menu;
    LayoutInflater  inflater;
    SharedPreferences sp , storeNo;
    
    MyApp application;
    
    /**
     * Key under which the registration email is stored in the "GCM" preferences file read by
     * getRegistrationEmail.
     */
    public static String REG_EMAIL = "user_email";
    private static final String PROPERTY_APP_VERSION = "appVersion";
    /**
     * Request code handed to the Play services error dialog so that its result can be matched to
     * this request.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    private static final int REQUEST_CODE_EMAIL = 11;
    public static final String IS_REG = "is_registered";
    public static final String PROPERTY_REG_ID = "registration_id";
    private ProgressDialog dialog;
    private String regId;
    DatabaseHandler db;

    boolean is_app_init;
    private GoogleCloudMessaging gcm;
    private RequestParams params;


    /**
     * Returns true only when an active network exists and reports itself connected; with no active
     * network getActiveNetworkInfo yields null and the method returns false instead of throwing.
     */
    public static boolean isNetworkAvailable(Context c) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }



    /**
     * Reads versionCode of this app's own package. A missing package is rethrown as an unchecked
     * RuntimeException, so callers never need to handle NameNotFoundException.
     */
    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * Reads the stored email from the private "GCM" preferences; returns an empty string when
     * nothing has been saved under REG_EMAIL yet.
     */
    public static String getRegistrationEmail(Context c) {
        final SharedPreferences prefs = c.getSharedPreferences("GCM", Context.MODE_PRIVATE);
        return prefs.getString(REG_EMAIL, "");
    }
    

    /**
     * Looks up every view from activity_main, so it must run after setContentView or each
     * findViewById returns null. It also creates the empty navDrawerItems list that onCreate fills
     * next.
     */
    private void init() {

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        fragmentManager = getSupportFragmentManager();
        RelativeLayout_Slide=(RelativeLayout)findViewById(R.id.RelativeLayout_Slide);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList = (ListView) findViewById(R.id.list_slidermenu);
        navDrawerItems = new ArrayList<NavDrawerItem>();
        ImageView_menu = (ImageView) findViewById(R.id.ImageView_menu);
        menu_button = (ImageView) findViewById(R.id.menu);

    }

ImageView menu_button;

    /**
     * Lets the toolbar's menu icon act as a toggle: one tap opens the drawer panel, the next tap
     * closes it.
     */
    void Onclick( ) {
        ImageView_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDrawerLayout.isDrawerOpen(RelativeLayout_Slide))
                    mDrawerLayout.closeDrawer(RelativeLayout_Slide);
                else
                    mDrawerLayout.openDrawer(RelativeLayout_Slide);
            }
        });

    }


    /**
     * Shows the same menu resource as the options menu, anchored to the tapped view. The listener
     * is attached after show(), which works because item clicks arrive only later, on user action.
     */
    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.main_cats, popup.getMenu());
        popup.show();
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                String appPackage = getPackageName();
                // Stays false for any item other than rate or share, so the popup does not treat
                // other items as handled.
                boolean consume = false;
                switch (item.getItemId()) {
                    case R.id.action_Rate:
                        consume = true;
                        // Opens the Play Store details page built from this app's own package
                        // name, so the link follows the installed package id.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+appPackage));
                        startActivity(intent);
                        break;
                    case R.id.action_Share_app:
                        consume = true;
                        // Plain-text ACTION_SEND intent; the system offers every app that accepts
                        // shared text.
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "حمل تطبيق درر شرعية من الرابط التالي  https://play.google.com/store/apps/details?id=" + appPackage);
                        sendIntent.setType("text/plain");
                        startActivity(sendIntent);
                        break;
                    default:
                        break;
                }

                return consume;
            }
        });


    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On every version above Gingerbread the thread policy is replaced with permitAll, so disk
        // and network work on the main thread is not flagged by StrictMode.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll()
                    .build();
            StrictMode.setThreadPolicy(policy);

        }

        // init must come before setSupportActionBar, because mToolbar is only assigned inside
        // init.
        init();
        setSupportActionBar(mToolbar);

        final ActionBar actionBar = getSupportActionBar();
        
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            // Empty title so the toolbar shows no text until setTitle is called elsewhere.
            actionBar.setTitle("");

        }
        // adding nav drawer items to array
        navDrawerItems.add(new NavDrawerItem(this,R.string.Nav_item_1,R.drawable.ic_menu_019));
        navDrawerItems.add(new NavDrawerItem(this,R.string.Nav_item_2,R.drawable.ic_menu_search_site));
        navDrawerItems.add(new NavDrawerItem(this,R.string.Nav_item_3,R.drawable.logo));
        navDrawerItems.add(new NavDrawerItem(this,R.string.Nav_item_4_0,R.drawable.ic_dawa));
        navDrawerItems.add(new NavDrawerItem(this,R.string.Nav_item_4,R.drawable.ic_azkar));
        navDrawerItems.add(new NavDrawerItem(this,R.string.Nav_item_6,R.drawable.ic_menu_call));
        navDrawerItems.add(new NavDrawerItem(this,R.string.Nav_item_7,R.drawable.trasparent_1px));
        navDrawerItems.add(new NavDrawerItem(this,R.string.Nav_item_8,R.drawable.ic_menu_001));
        navDrawerItems.add(new NavDrawerItem(this,R.string.Nav_item_9,R.drawable.ic_menu_002));
        navDrawerItems.add(new NavDrawerItem(this,R.string.Nav_item_31,R.drawable.slasel));
        navDrawerItems.add(new NavDrawerItem(this,R.string.Nav_item_10,R.drawable.ic_menu_003));
        navDrawerItems.add(new NavDrawerItem(this,R.string.Nav_item_11,R.drawable.ic_menu_004));
        navDrawerItems.add(new NavDrawerItem(this,R.string.Nav_item_12,R.drawable.ic_menu_005));
        navDrawerItems.add(new NavDrawerItem(this,R.string.Nav_item_29,R.drawable.android));
        navDrawerItems.add(new NavDrawerItem(this,R.string.Nav_item_13,R.drawable.ic_menu_006));
        navDrawerItems.add(new NavDrawerItem(this,R.string.Nav_item_14,R.drawable.trasparent_1px));
        navDrawerItems.add(new NavDrawerItem(this, R.string.Nav_item_15, R.drawable.ic_menu_013));
        navDrawerItems.add(new NavDrawerItem(this, R.string.Nav_item_17, R.drawable.ic_menu_015));
        navDrawerItems.add(new NavDrawerItem(this, R.string.Nav_item_18, R.drawable.ic_menu_016));
        navDrawerItems.add(new NavDrawerItem(this, R.string.Nav_item_19, R.drawable.ic_menu_017));
        navDrawerItems.add(new NavDrawerItem(this, R.string.Nav_item_20, R.drawable.ic_menu_018));
        navDrawerItems.add(new NavDrawerItem(this, R.string.Nav_item_28, R.drawable.afkar));
        navDrawerItems.add(new NavDrawerItem(this,R.string.Nav_item_21,R.drawable.trasparent_1px));
        navDrawerItems.add(new NavDrawerItem(this,R.string.Nav_item_22,R.drawable.ic_menu_008));
        navDrawerItems.add(new NavDrawerItem(this,R.string.Nav_item_23,R.drawable.ic_menu_009));
        navDrawerItems.add(new NavDrawerItem(this,R.string.Nav_item_24,R.drawable.ic_menu_010));
        navDrawerItems.add(new NavDrawerItem(this,R.string.Nav_item_25,R.drawable.ic_menu_011));
        navDrawerItems.add(new NavDrawerItem(this,R.string.Nav_item_26,R.drawable.ic_menu_012));
        navDrawerItems.add(new NavDrawerItem(this,R.string.Nav_item_27,R.drawable.ic_menu_telegram));
        
        // Runs after all entries are added, so the adapter sees the full list when it is first
        // bound to the ListView.
        NavInit();

        // On recreation the FragmentManager restores the fragment already in frame_container, so
        // the first view is only installed on a fresh start.
        if (savedInstanceState == null) {
            // on first time display view for first nav item
            onNavigationDrawerItemSelected(0);
        }
        // Wires the menu icon last, once mDrawerLayout and RelativeLayout_Slide have been looked
        // up.
        Onclick();


        
        
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_cats, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String appPackage;
        Intent sendIntent;
        int id = item.getItemId();


        // The home item is consumed here without further action, since the toolbar's home-as-up is
        // disabled in onCreate.
        if (android.R.id.home == id) {
            return true;
        }else if (id == R.id.action_Rate) {
            appPackage = getPackageName();
            // Same Play Store page as in showPopup, built from the running package name.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+appPackage));
            startActivity(intent);
        }else if (id == R.id.action_Share_app) {
            appPackage = getPackageName();
                    sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "حمل تطبيق البطاقة من الرابط التالي  https://play.google.com/store/apps/details?id=" + appPackage);
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        }

        // Rate and share are not consumed directly; after starting their intents they fall through
        // to the superclass result, as do all other items.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Binds navDrawerItems to the drawer list and registers a drawer toggle whose open and close
     * callbacks do nothing, so the drawer's state changes alter nothing else in this screen.
     */
    private void NavInit() {
        // Slide menu item click listener
        mDrawerList.setOnItemClickListener(new SlideMenuClickListener());

        // setting the nav drawer list adapter
        adapter = new NavDrawerListAdapter(getApplicationContext(),
                navDrawerItems);
        // The adapter keeps the navDrawerItems reference, so later changes to that list would need
        // a notify call to show up.
        mDrawerList.setAdapter(adapter);

        // ActionBarDrawerToggle ties together the the proper interactions
        // between the navigation drawer and the action bar app icon.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                R.drawable.menu, //nav menu toggle icon
                R.string.app_name, // nav drawer open - description for accessibility
                R.string.app_name // nav drawer close - description for accessibility
        ){
            @Override
            public void onDrawerClosed(View view) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }
        };
        // Without this registration the toggle would receive no drawer slide, open or close
        // events.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }
    /**
     * Only position 0 produces a fragment (Images_Fragment); it replaces frame_container, marks
     * row 0 checked, sets title 0 and closes the drawer. Any other position leaves the screen
     * unchanged and only logs an error.
     */
    public void onNavigationDrawerItemSelected(int position) {

        Fragment fragment = null;
        switch (position) {

            case 0:
                fragment = new Images_Fragment();
                break;

            default:
                break;
        }

        if (fragment != null) {
            // replace removes whatever fragment frame_container held, so only one content fragment
            // is attached at a time.
            fragmentManager.beginTransaction()
                    .replace(R.id.frame_container, fragment).commit();

            // update selected item and title, then close the drawer
            mDrawerList.setItemChecked(position, true);
            mDrawerList.setSelection(position);
            setTitle(navMenuTitles[position]);
            mDrawerLayout.closeDrawer(RelativeLayout_Slide);
        } else {
            // error in creating fragment
            Log.e("MainActivity", "Error in creating fragment");
        }
    }

    /**
     * Slide menu item click listener
     * */
    private class SlideMenuClickListener implements
            ListView.OnItemClickListener {
        /**
         * Compares the clicked entry's nav item value with every entry's value. The match at i ==
         * position always occurs, so displayView runs once per entry sharing that value; with the
         * distinct ids added in onCreate that is exactly once per tap.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

            for (int i = 0; i < navDrawerItems.size(); i++) {
                if (navDrawerItems.get(position).getNav_item() == navDrawerItems.get(i).getNav_item()) {
                    // display view for selected nav drawer item
                    displayView(position, navDrawerItems.get(position).getNav_item());

                }


            }

        }






        /**
         * Diplaying fragment view for selected nav drawer list item
         * */
        private void displayView(int position,int Item) {


            // Stays null for every case that starts another activity or external link, so the
            // fragment transaction below is skipped for those items.
            Fragment fragment = null;
            switch (Item) {

                case R.string.Nav_item_1:
                    Intent i1 = new Intent(MainActivity.this, WebActivity.class);
                    // WebActivity receives the page address under "URL" and the tapped entry's own
                    // title under "title"; each in-app web page below follows this pair of extras.
                    i1.putExtra("URL", "http://www.portal.example/lang/arb/?page_id=67878");
                    i1.putExtra("title",  navDrawerItems.get(position).getTitle());
                    startActivity(i1);
                    break;

                case R.string.Nav_item_2:
                    // Opens the in-app site search screen; unlike the web page cases no extras are
                    // passed.
                    Intent i2 = new Intent(MainActivity.this, Search_Web_Activity.class);
                    startActivity(i2);
                    break;
                case R.string.Nav_item_3:
                    // The only explicit case that swaps the content fragment instead of leaving
                    // the screen.
                    fragment = new Images_Fragment();
                    break;

                case R.string.Nav_item_4:
                    Intent intent=new Intent(MainActivity.this,Morning_evening_Activity.class);
                        // The boolean extra "samer" is true here and false for DawaTimeActivity
                        // below; each target activity reads its own value.
                        intent.putExtra("samer",true);
                    startActivity(intent);
                    break;
                case R.string.Nav_item_4_0:
                    Intent	intent3=new Intent(MainActivity.this,DawaTimeActivity.class);
                    intent3.putExtra("samer",false);
                    startActivity(intent3);
                    break;
                case R.string.Nav_item_6:
                    Intent i6 = new Intent(MainActivity.this, WebActivity.class);
                    i6.putExtra("URL", "http://www.portal.example/lang/arb/?page_id=17");
                    i6.putExtra("title",  navDrawerItems.get(position).getTitle());
                    startActivity(i6);
                    break;
                case R.string.Nav_item_8:
                    Intent i8 = new Intent(MainActivity.this, WebActivity.class);
                    i8.putExtra("URL", "http://www.portal.example/lang/arb/?page_id=11569");
                    i8.putExtra("title",  navDrawerItems.get(position).getTitle());
                    startActivity(i8);
                    break;
                case R.string.Nav_item_9:
                    Intent i9 = new Intent(MainActivity.this, WebActivity.class);
                    i9.putExtra("URL", "http://www.portal.example/lang/arb/?page_id=20080");
                    i9.putExtra("title", navDrawerItems.get(position).getTitle());
                    startActivity(i9);
                    break;

                case R.string.Nav_item_10:
                    Intent i10 = new Intent(MainActivity.this, WebActivity.class);
                    i10.putExtra("URL", "http://www.portal.example/lang" +
                            "/arb/?page_id=40589");
                    i10.putExtra("title",  navDrawerItems.get(position).getTitle());
                    startActivity(i10);
                    break;
                case R.string.Nav_item_11:
                    Intent i11 = new Intent(MainActivity.this, WebActivity.class);
                    i11.putExtra("URL", "http://www.portal.example/lang/arb/?page_id=40588");
                    i11.putExtra("title",  navDrawerItems.get(position).getTitle());
                    startActivity(i11);
                    break;
                case R.string.Nav_item_12:
                    Intent i12 = new Intent(MainActivity.this, WebActivity.class);
                    i12.putExtra("URL", "http://www.portal.example/lang/arb/?page_id=40590");
                    i12.putExtra("title",  navDrawerItems.get(position).getTitle());
                    startActivity(i12);
                    break;
                case R.string.Nav_item_13:
                    Intent i13 = new Intent(MainActivity.this, WebActivity.class);
                    i13.putExtra("URL", "http://www.portal.example/lang/arb/?page_id=40591");
                    i13.putExtra("title",  navDrawerItems.get(position).getTitle());
                    startActivity(i13);
                    break;
                // these items have no action
                case R.string.Nav_item_14:
                case R.string.Nav_item_21:
                case R.string.Nav_item_5:
                case R.string.Nav_item_7:
                    break;
                case R.string.Nav_item_16:
                    // ACTION_VIEW with a web address hands the link to whatever app the system
                    // picks, such as a browser or the matching social app, instead of WebActivity.
                    Intent i16 = new Intent(Intent.ACTION_VIEW);
                    i16.setData(Uri.parse("http://www.portal.example/lang/arb/?p=4766"));
                    startActivity(i16);
                    break;
                case R.string.Nav_item_22:
                    Intent i22 = new Intent(Intent.ACTION_VIEW);
                    i22.setData(Uri.parse("http://www.facebook.com/examplepage"));
                    startActivity(i22);
                    break;
                case R.string.Nav_item_23:
                    Intent i23 = new Intent(Intent.ACTION_VIEW);
                    i23.setData(Uri.parse("http://twitter.com/examplepage"));
                    startActivity(i23);
                    break;
                case R.string.Nav_item_24:
                    Intent i24 = new Intent(Intent.ACTION_VIEW);
                    i24.setData(Uri.parse("http://www.youtube.com/examplepage"));
                    startActivity(i24);
                    break;

                case R.string.Nav_item_25:
                    Intent i25 = new Intent(Intent.ACTION_VIEW);
                    i25.setData(Uri.parse("http://plus.google.com/+examplepage"));
                    startActivity(i25);
                    break;
                case R.string.Nav_item_26:
                    Intent i26 = new Intent(Intent.ACTION_VIEW);
                    i26.setData(Uri.parse("http://instagram.com/examplepage"));
                    startActivity(i26);
                    break;
                case R.string.Nav_item_27:
                    Intent i27 = new Intent(Intent.ACTION_VIEW);
                    i27.setData(Uri.parse("http://www.telegram.me/examplepage"));
                    startActivity(i27);
                    break;
                case R.string.Nav_item_15:
                    Intent i15= new Intent(MainActivity.this, WebActivity.class);
                    i15.putExtra("URL", "http://www.portal.example/lang/arb/?page_id=36741");
                    i15.putExtra("title",  navDrawerItems.get(position).getTitle());
                    startActivity(i15);
                    break;

                case R.string.Nav_item_17:
                    Intent i17= new Intent(MainActivity.this, WebActivity.class);
                    i17.putExtra("URL", "http://www.portal.example/lang/arb/?page_id=13");
                    i17.putExtra("title",  navDrawerItems.get(position).getTitle());
                    startActivity(i17);
                    break;
                case R.string.Nav_item_18:
                    Intent i18= new Intent(MainActivity.this, WebActivity.class);
                    i18.putExtra("URL", "http://www.portal.example/lang/arb/?page_id=15");
                    i18.putExtra("title",  navDrawerItems.get(position).getTitle());
                    startActivity(i18);
                    break;
                case R.string.Nav_item_19:
                    Intent i19= new Intent(MainActivity.this, WebActivity.class);
                    i19.putExtra("URL", "http://www.portal.example/lang/arb/?cat=8");
                    i19.putExtra("title",  navDrawerItems.get(position).getTitle());
                    startActivity(i19);
                    break;
                case R.string.Nav_item_20:
                    Intent i20 = new Intent(MainActivity.this, WebActivity.class);
                    i20.putExtra("URL", "http://www.portal.example/lang/arb/?page_id=4602");
                    i20.putExtra("title",  navDrawerItems.get(position).getTitle());
                    startActivity(i20);
                    break;
                case R.string.Nav_item_28:
                    Intent i28= new Intent(MainActivity.this, WebActivity.class);
                    i28.putExtra("URL", "http://www.portal.example/lang/arb/?p=3210");
                    i28.putExtra("title",  navDrawerItems.get(position).getTitle());
                    startActivity(i28);
                    break;
                case R.string.Nav_item_29:
                    // Opens this page outside the app through ACTION_VIEW, unlike the WebActivity
                    // cases around it.
                    Intent browserIntent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.portal.example/lang/arb/?page_id=46580"));
                    startActivity(browserIntent1);
                    break;
                case R.string.Nav_item_30:
                    Intent i30= new Intent(MainActivity.this, WebActivity.class);
                    i30.putExtra("URL", "https://www.portal.example/lang/arb/?page_id=84660");
                    i30.putExtra("title",  navDrawerItems.get(position).getTitle());
                    startActivity(i30);
                    break;
                case R.string.Nav_item_31:
                    Intent i31= new Intent(MainActivity.this, WebActivity.class);
                    i31.putExtra("URL", "https://www.portal.example/lang/arb/?page_id=87241");
                    i31.putExtra("title",  navDrawerItems.get(position).getTitle());
                    startActivity(i31);
                    break;
                default:
                    // Any nav item value without its own case falls back to Images_Fragment, so
                    // unknown entries land on the main content rather than doing nothing.
                    fragment = new Images_Fragment();
                    break;
            }


             // Closes the drawer for every branch, including the no-op header entries, before any
             // fragment change.
             mDrawerLayout.closeDrawer(RelativeLayout_Slide);
            if (null != fragment) {

                // Local manager shadowing the field; both come from getSupportFragmentManager for
                // this activity.
                FragmentManager fragmentManager = getSupportFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit();
                // Row highlighting is updated only when the content fragment changed, so taps that
                // open another screen leave the previous selection checked.
                mDrawerList.setItemChecked(position, true);
                mDrawerList.setSelection(position);


            }


        }
    }
    

    /**
     * Returns true only when Play services report SUCCESS. For a recoverable error it shows the
     * system dialog tagged with PLAY_SERVICES_RESOLUTION_REQUEST; otherwise it just logs. Both
     * failure paths return false.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Log.i("GCM", "This device is not supported.");
            }
            return false;
        }
        return true;
    }



    /**
     * Shows msg in a title-less, non-cancelable dialog built from phone_registerd, so back presses
     * and outside taps do not dismiss it and only the OK button closes it.
     */
    public void showAlert(String msg , final boolean is_preference) {
        final Dialog popup = new Dialog(this);
        popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popup.setContentView(R.layout.phone_registerd);
        popup.setCancelable(false);
        TextView msgtv = (TextView) popup
                .findViewById(R.id.msg);

        msgtv.setText(msg);
        Button ok = (Button) popup.findViewById(R.id.ok);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel dismisses the dialog and would also fire a cancel listener, though none
                // is set here.
                popup.cancel();

            }
        });
        popup.show();
    }
}
