/*
 * Template for the hand-paint panels. onCreateView inflates a single recycler layout and then asks
 * the subclass, in this order, for its layout manager, its item margin and its adapter. The
 * binding is kept so it can be read later through getBinding.
 */
package aod.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import aod.binding.RecyclerViewBinding;

import decoration.ItemSpacingDecoration;

/** A hand-paint panel (colour, brush, shape): one list of choices, laid out and filled by the panel. */
public abstract class AodHandPaintBaseFragment extends Fragment {
    /**
     * Fixed at 5 unless a subclass overrides getSpanCount; the base view setup never reads it.
     */
    private static final int SPAN_COUNT = 5;

    private ViewDataBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerViewBinding recyclerBinding = RecyclerViewBinding.inflate(inflater, container, false);
        binding = recyclerBinding;
        recyclerBinding.recyclerView.setLayoutManager(createLayoutManager());
        recyclerBinding.recyclerView.addItemDecoration(new ItemSpacingDecoration(getItemMarginPx(), 0));
        recyclerBinding.recyclerView.setAdapter(createPaintAdapter());
        return recyclerBinding.getRoot();
    }

    public int getSpanCount() {
        return SPAN_COUNT;
    }

    public ViewDataBinding getBinding() {
        // Null until onCreateView has run.
        return binding;
    }

    public abstract RecyclerView.LayoutManager createLayoutManager();

    public abstract int getItemMarginPx();

    public abstract RecyclerView.Adapter<?> createPaintAdapter();
}
