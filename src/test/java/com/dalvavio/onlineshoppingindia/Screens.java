package com.dalvavio.onlineshoppingindia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

/**
 * What the tests do on the app's screens: launch it, run the main looper, bind a card.
 */
final class Screens {

    private Screens() {
    }

    static void idle() {
        // Robolectric's paused looper runs queued main-thread work only when idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the launcher screen as a user does and lets its dashboard come. */
    static Home launch() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // Runs the fragment transaction and other work Home posts during setup.
        idle();
        return home;
    }

    /** The card the list's adapter binds at a position, as the RecyclerView would show it. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static View card(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Created and bound directly, without waiting for layout. Each call gives a new view that
        // is not attached.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}
