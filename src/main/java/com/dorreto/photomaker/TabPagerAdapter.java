package com.dorreto.photomaker;

import android.os.Bundle;

import com.dorreto.photomaker.Fragment.ThumbnailFragment;
import com.dorreto.photomaker.o.StickerRepository;

/**
 * One page per entry in StickerRepository.stickerCategories, in list order.
 */
public class TabPagerAdapter extends b.j.a.m {
    public TabPagerAdapter(b.j.a.i_2 fm)
    {
        super(fm);
    }
    @Override
    public int a()
    {
        return StickerRepository.stickerCategories.size();
    }
    @Override
    public CharSequence a(int position)
    {
        return StickerRepository.stickerCategories.get(position).getTitle();
    }
    @Override
    public b.j.a.d_2 c(int position)
    {
        b.j.a.d_2 fragment=new ThumbnailFragment();
        Bundle bundle=new Bundle();
        // Page count, titles and this index all come from the same list, so the indexes line up.
        bundle.putInt("position",position);
        fragment.setArguments(bundle);
        return fragment;
    }
}
