/*
 * Fills a three-column grid of stickers for one category. It reads the "position" argument, parses
 * that category's itemsJson as a JSON array, and takes each object's "url" string. It then hands
 * the list to StickerListAdapter.
 */
package com.dorreto.photomaker.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.dorreto.photomaker.R;
import com.dorreto.photomaker.StickerListAdapter;
import com.dorreto.photomaker.o.StickerRepository;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class ThumbnailFragment extends Fragment {

    RecyclerView thumbnailList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_tab1, container, false);

        // Bundle.getInt gives 0 when "position" is absent, and getArguments must not be null.
        int pos = getArguments().getInt("position");
        ArrayList<String> thumbImages = new ArrayList<>();
        try {
            // A JSON error stops parsing at the failing item, and the grid shows the URLs
            // collected before it, or nothing if the array itself is invalid.
            JSONArray jsonArray = new JSONArray(StickerRepository.stickerCategories.get(pos).itemsJson);
            for (int i = 0; i < jsonArray.length(); i++) {
                thumbImages.add(jsonArray.getJSONObject(i).getString("url"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        thumbnailList = view.findViewById(R.id.Rvthumbnails);
        thumbnailList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        thumbnailList.setHasFixedSize(true);
        thumbnailList.setAdapter(new StickerListAdapter(getActivity(), thumbImages));

        return view;
    }
}
