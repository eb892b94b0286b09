/*
 * Builds one pager page per added tab and keeps the selected page, the selected tab and the first
 * page's visibility flags in sync. addTab appends to tabInfos and to the TabHost in the same
 * order, so a tab's index is also its page position. getItem creates a fragment from the stored
 * class name and arguments. findFragment later locates a live page by the tag format that
 * FragmentPagerAdapter uses.
 */
package com.caldavik.ulticlock.widget.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.caldavik.ulticlock.widget.ui.setup.SetupTabFragment;

import java.util.ArrayList;

/**
 * Keeps TabHost and ViewPager in step: a tab change moves the pager and onPageSelected moves the tab. Tabs
 * show empty views; the content lives in pager fragments.
 */
public class TabPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener,
        TabHost.OnTabChangeListener {

    private final ArrayList tabInfos = new ArrayList();

    private final Context context;

    private final TabHost tabHost;

    private final ViewPager viewPager;

    private final FragmentManager fragmentManager;

    public TabPagerAdapter(FragmentActivity activity, TabHost host,
            ViewPager pager, FragmentManager manager, Resources resources) {
        // The pager adds fragments through this manager, while findFragment searches the manager
        // passed in. Both must therefore be the same manager, as they are in
        // ConfigurationActivity.
        super(activity.getSupportFragmentManager());
        this.context = activity;
        this.tabHost = host;
        this.viewPager = pager;
        this.fragmentManager = manager;

        tabHost.setOnTabChangedListener(this);
        viewPager.setAdapter(this);
        viewPager.setOnPageChangeListener(this);
    }

    private String makeFragmentTag(int viewid, int id) {
        // With pager id 5 and index 0, this gives android:switcher:5:0.
        return String.format("android:switcher:%1$d:%2$d", viewid, id);
    }

    private void updateFragmentVisibility(int position) {
        // Always targets page 0. Selecting position 0 gives it true for both calls, and selecting
        // position 2 gives it false.
        SetupTabFragment target = (SetupTabFragment) findFragment(viewPager, 0);
        boolean visible = position == 0;
        target.setUserVisibleHint(visible);
        target.applyCityState(visible);
    }

    public Fragment findFragment(ViewPager viewPager, int index) {
        String tag = makeFragmentTag(viewPager.getId(), index);

        return fragmentManager.findFragmentByTag(tag);
    }

    @Override
    public void onPageSelected(int position) {
        // Unfortunately when TabHost changes the current tab, it kindly
        // also takes care of putting focus on it when not in touch mode.
        // The jerk.
        // This hack tries to prevent this from pulling focus out of our
        // ViewPager.
        TabWidget widget = tabHost.getTabWidget();
        int oldFocusability = widget.getDescendantFocusability();
        widget.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        tabHost.setCurrentTab(position);
        widget.setDescendantFocusability(oldFocusability);

        // Runs on every page change, including swipes, so page 0 learns when it leaves view.
        updateFragmentVisibility(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    public void addTab(TabHost.TabSpec tabSpec, Class clss, Bundle args) {
        tabSpec.setContent(new EmptyTabFactory(context));
        String tag = tabSpec.getTag();

        TabInfo info = new TabInfo(tag, clss, args);
        tabInfos.add(info);
        tabHost.addTab(tabSpec);
        // Needed so the pager picks up the new count from getCount.
        notifyDataSetChanged();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public int getCount() {
        return tabInfos.size();
    }

    @Override
    public Fragment getItem(int position) {
        TabInfo info = (TabInfo) this.tabInfos.get(position);
        return Fragment.instantiate(context, info.fragmentClass.getName(),
                info.arguments);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as changed makes notifyDataSetChanged rebuild all pages instead of
        // keeping them.
        return POSITION_NONE;
    }

    @Override
    public void onTabChanged(String tabId) {
        // A tab click moves the pager. onPageSelected then sets the same tab again, which ends the
        // round trip.
        int position = tabHost.getCurrentTab();
        viewPager.setCurrentItem(position);
    }

}
