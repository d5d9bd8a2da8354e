/* Stand-in for COUI's COUIPreferenceFragment (a preference screen laid out in COUI style), written from its callers in
 * this project: AndroidX's PreferenceFragmentCompat whose list is a COUIPercentWidthRecyclerView and whose page title
 * goes to the activity. */
package com.coui.appcompat.preference;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.coui.appcompat.grid.COUIPercentWidthRecyclerView;

public abstract class COUIPreferenceFragment extends PreferenceFragmentCompat {
    @NonNull
    @Override
    public RecyclerView onCreateRecyclerView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
            @Nullable Bundle savedInstanceState) {
        COUIPercentWidthRecyclerView recyclerView = new COUIPercentWidthRecyclerView(parent.getContext());
        recyclerView.setId(androidx.preference.R.id.recycler_view);
        recyclerView.setLayoutManager(onCreateLayoutManager());
        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String title = getTitle();
        if (title != null && !title.isEmpty()) {
            requireActivity().setTitle(title);
        }
    }

    /** The page title; empty keeps the activity's own. */
    public String getTitle() {
        return "";
    }
}
