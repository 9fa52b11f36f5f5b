package br.com.velrerix.presentation.base.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list whose rows come from getDataCount, onCreateDataViewHolder and onBindDataViewHolder. It is
 * loading until its data arrives: setLoaded() or resetLoadMore() end that state.
 */
public abstract class LoadMoreRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected boolean loading = true;

    public abstract int getDataCount();

    public abstract RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position);

    public void setLoaded() {
        loading = false;
    }

    public void resetLoadMore() {
        loading = false;
    }

    @Override
    public int getItemCount() {
        return getDataCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateDataViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindDataViewHolder(holder, position);
    }
}
