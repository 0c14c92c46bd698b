/*
 * Runs a three-page setup walkthrough in a ViewPager, with previous/next buttons and a toolbar
 * title per page. onCreate inflates the binding, obtains analytics, logs "tutorial_begin", and
 * then wires the toolbar, the button listeners and the pager. PageChangeListener records the
 * selected page in currentPage and updates the title and buttons. The button handlers use
 * currentPage to move one page either way. Pressing next on the last page logs "tutorial_complete"
 * and finishes the activity.
 */
package com.synodor.app.trafficmonitor.setup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import util.ThemeHelper;
import util.AnalyticsHelper;

import com.synodor.app.trafficmonitor.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import r1.SetupBinding;

import z1.PreviousButtonListener;
import z1.NextButtonListener;
import z1.SetupSecondFragment;
import z1.SetupThirdFragment;

public class SetupActivity extends AppCompatActivity
{
    private SetupBinding binding;
    private SetupPagerAdapter pagerAdapter;
    /**
     * Written only by PageChangeListener and read by goNext and goPrevious. It starts at 0 to
     * match the pager's first page.
     */
    private int currentPage = 0;
    private FirebaseAnalytics analytics;

    private void setupPager()
    {
        pagerAdapter = new SetupPagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setOnPageChangeListener(new PageChangeListener());

        // Sets the button state for page 0 directly, because the listener only updates the buttons
        // when the selected page changes.
        updateButtons(0); // 1枚目のときはボタンの定義をするのみ
    }

    private void setupToolbar()
    {
        binding.toolbar.setTitle(R.string.setup_title_1);
        binding.toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(binding.toolbar);
    }

    private void setupListeners()
    {
        binding.previousButton.setOnClickListener(new PreviousButtonListener(this));
        binding.nextButton.setOnClickListener(new NextButtonListener(this));
    }

    private void initViews()
    {
        setupToolbar();
        setupListeners();
        setupPager();
    }

    /**
     * On page 0 the previous button is disabled by updateButtons, so this is not reached from the
     * button with currentPage at 0.
     */
    private void goPrevious(@SuppressWarnings("unused") View view)
    {
        binding.viewPager.setCurrentItem(currentPage - 1);
    }

    private void goNext(@SuppressWarnings("unused") View view)
    {
        // Page 2 is the last of the adapter's three pages, so next ends the tutorial here instead
        // of paging.
        if (currentPage == 2)
        {
            AnalyticsHelper.logEvent(analytics, "tutorial_complete", null);
            finish();
        }
        else
        {
            binding.viewPager.setCurrentItem(currentPage + 1);
        }
    }

    private void updateButtons(int position)
    {
        // Previous is disabled on the first page; on the last page, next is relabeled as finish to
        // match goNext.
        binding.previousButton.setEnabled(position != 0);
        binding.nextButton.setText(position == 2 ? R.string.setup_button_finish : R.string.setup_button_next);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        setTheme(ThemeHelper.getSetupTheme(this));
        super.onCreate(savedInstanceState);
        // The binding is assigned inside this call, so it exists before initViews and the
        // listeners use it.
        setContentView((binding = SetupBinding.inflate(getLayoutInflater())).getRoot());
        analytics = AnalyticsHelper.getAnalytics(this);
        AnalyticsHelper.logEvent(analytics, "tutorial_begin", null);
        initViews();
    }

    public static void start(Context context)
    {
        Intent intent = new Intent(context, SetupActivity.class);
        context.startActivity(intent);
    }

    /**
     * These static entry points give code outside the class access to the private goNext and
     * goPrevious.
     */
    public static void onNextClicked(SetupActivity activity, View v)
    {
        activity.goNext(v);
    }

    public static void onPreviousClicked(SetupActivity activity, View v)
    {
        activity.goPrevious(v);
    }

    /**
     * Creates a new fragment for each of the three positions. The fields keep a reference to the
     * most recently created fragment for each page.
     */
    public class SetupPagerAdapter extends FragmentPagerAdapter {
        private TrafficLimitSetupFragment firstFragment;
        private SetupSecondFragment secondFragment;
        private SetupThirdFragment thirdFragment;

        public SetupPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public int getCount()
        {
            // Must stay in step with the page-2 checks in goNext, updateButtons and
            // onPageSelected.
            return 3;
        }

        @Override
        public Fragment getItem(int position)
        {
            switch (position)
            {
                case 0:
                    return firstFragment = TrafficLimitSetupFragment.newInstance();
                case 1:
                    return secondFragment = SetupSecondFragment.newInstance();
                case 2:
                    return thirdFragment = SetupThirdFragment.newInstance();
                default:
                    return null;
            }
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {}

        @Override
        public void onPageScrollStateChanged(int state)
        {}

        @Override
        public void onPageSelected(int position)
        {
            switch (position)
            {
                case 0:
                    binding.toolbar.setTitle(R.string.setup_title_1);
                    break;
                case 1:
                    binding.toolbar.setTitle(R.string.setup_title_2);
                    break;
                case 2:
                    binding.toolbar.setTitle(R.string.setup_title_3);
                    break;
            }

            // Stored before updateButtons so that goNext and goPrevious work from the page now
            // shown.
            currentPage = position;
            updateButtons(position);
        }
    }
}
