/*
 * Shows the saved favourite stations as a horizontal strip, reading the database once when the
 * view is built.
 */
package com.jalrarel.tamilfmradio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal strip of the stations saved as favourites.
 */
public class FavoritesRadio extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.recyclerhorizontal, container, false);
        rootView.setBackgroundColor(getResources().getColor(R.color.bgcolor));
        // The favourites are read synchronously below, so there is no loading phase and the
        // placeholder is hidden straight away.
        rootView.findViewById(R.id.shimmerFrameLayout).setVisibility(View.GONE);
        RecyclerView radiorecyclerView = rootView.findViewById(R.id.recycler_view);
        radiorecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        DatabaseHandler db = new DatabaseHandler(requireContext().getApplicationContext());
        // getAllFavorites returns a fully built list, so a favourite added later appears only when
        // this view is created again.
        radiorecyclerView.setAdapter(new CustomAdapter(getActivity(), db.getAllFavorites(), "Dashs"));
        // The rows are already copied into the list, so closing the helper does not affect the
        // adapter.
        db.close();
        return rootView;
    }
}
