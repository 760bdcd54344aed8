/*
 * Hosts the app's sections and keeps a toolbar spinner and a ViewPager showing the same page.
 * Whether both exist depends on the inflated layout: with a pager, the toolbar gets a spinner of
 * section titles and the saved page is restored. Each listener drives the other widget: a spinner
 * pick moves the pager and records the page in PageState, and a swipe selects the matching spinner
 * item. PageState is created lazily, written to the instance bundle on save, and persisted then
 * cleared on destroy. The options menu offers a share intent and an about dialog.
 */
package com.jalvidor.martillo.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.jalvidor.about.AboutDialogFragment;
import com.jalvidor.martillo.game.PageState;
import com.jalvidor.martilloBR.R;
import com.jalvidor.util.ShareIntentBuilder;

public class MainActivity extends android.support.v7.app.AppCompatActivity {

    /**
     * Provides a fragment for each of the sections.
     */
    private SectionsPagerAdapter pagerAdapter;
    private String[] sectionTitles;
    private PageState controller;
    ViewPager viewPager;
    Spinner spinner;

    /**
     * Page changes move the spinner, and spinner picks move the pager and record the tab, so
     * either control keeps both on one position.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new SpinnerPageListener(this);
    private AdapterView.OnItemSelectedListener spinnerListener = new SpinnerItemListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_layout);

        // When the inflated layout has no R.id.viewPager, the activity builds no spinner and no
        // pager and does not restore page state.
        boolean multiView = findViewById(R.id.viewPager) != null;
        initToolbar(multiView);
        if (multiView) {
            setupViewPager();
            // Must follow initToolbar and setupViewPager, because restoreState calls
            // spinner.setSelection and spinner is only assigned in setupSpinner.
            restoreState(savedInstanceState);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_actions, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Persists the controller's preference, then clears and drops it; a later getController()
        // call would build a fresh PageState.
        getController().persistPreference();
        getController().clear();
        controller = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true only for the two handled items, so any other id returns false and is left
        // to the framework's default handling.
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.actionRecommend:
                startActivity(new ShareIntentBuilder().build(getString(R.string.recommend_url)));
                break;
            case R.id.actionAbout:
                AboutDialogFragment.newInstance(null, R.style.AppBaseTheme).show(getSupportFragmentManager(), "about fragment");
                break;
            default:
                result = false;
        }
        return result;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The page state goes into the same bundle that onCreate later hands to restoreState.
        getController().saveToBundle(outState);
    }

    /**
     * Sends the selected tab to the controller.
     *
     * @param position selected tab index
     */
    public void selectTab(int position) {
        getController().setPageTag(position);
    }

    public void restoreState(Bundle savedInstanceState) {
        PageState c = getController();
        c.restoreFromBundle(savedInstanceState);
        // Needs spinner to be set, so this runs only for layouts that built the spinner in
        // initToolbar(true).
        spinner.setSelection(c.getPageTag());
    }

    public void initToolbar(boolean hasSpinner) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.myToolbar);
        setSupportActionBar(toolbar);
        toolbar.setLogo(R.mipmap.ic_launcher);
        if (hasSpinner) {
            setupSpinner(toolbar);
        }
    }

    private void setupSpinner(Toolbar toolbar) {
        // The toolbar shows the section spinner instead of the title text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The themed context gives the spinner items the toolbar's theme; the items are the three
        // section titles, in pager order.
        SpinnerAdapter spinnerAdapter = new ArrayAdapter<>(getSupportActionBar().getThemedContext(), R.layout.toolbar_spinner_item, android.R.id.text1, this.getSectionTitles());
        spinner = (Spinner) toolbar.findViewById(R.id.spinnerToolbar);
        spinner.setOnItemSelectedListener(spinnerListener);
        ((ArrayAdapter) spinnerAdapter).setDropDownViewResource(R.layout.toolbar_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter);
    }

    public void setupViewPager() {
        // Create the adapter that will return a fragment for each of the three
        // primary sections of the app.
        pagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), getLocale(), getSectionTitles());
        // Set up the ViewPager with the sections adapter.
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
    }

    /**
     * Built lazily, so any caller from onCreate onward gets one, and a call after onDestroy nulls
     * it builds a new instance.
     */
    public PageState getController() {
        if (controller == null) {
            controller = new PageState(this);
        }
        return controller;
    }

    private String getLocale() {
        return getString(R.string.locale);
    }

    /**
     * Cached after the first call. The order must match the positions in SectionsPagerAdapter.getItem():
     * get, check, stats.
     */
    private String[] getSectionTitles() {
        if (sectionTitles == null) {
            sectionTitles = new String[]{getString(R.string.title_section1),
                    getString(R.string.title_section2),
                    getString(R.string.title_section3)};
        }
        return sectionTitles;
    }
}
