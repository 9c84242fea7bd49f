/*
 * Turns each entry of StickerRepository.stickerCategories into one tab page, titled with that
 * category's name. Each page is a new ThumbnailFragment that receives its index under the key
 * "position" and uses it to find its category.
 */
package com.dorreto.photomaker;

import android.os.Bundle;

import com.dorreto.photomaker.Fragment.ThumbnailFragment;
import com.dorreto.photomaker.o.StickerRepository;

public class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    public TabPagerAdapter(androidx.fragment.app.FragmentManager fm)
    {
        super(fm);
    }
    @Override
    public int getCount()
    {
        // Reads the shared list each time, so the count follows it only after
        // notifyDataSetChanged.
        return StickerRepository.stickerCategories.size();
    }
    @Override
    public CharSequence getPageTitle(int position)
    {
        return StickerRepository.stickerCategories.get(position).getCategory();
    }
    @Override
    public androidx.fragment.app.Fragment getItem(int position)
    {
        androidx.fragment.app.Fragment fragment=new ThumbnailFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("position",position);
        fragment.setArguments(bundle);
        return fragment;
    }
}
