/*
 * Each time the fragment resumes, it lists the status folder again, keeps the names that pass
 * accepts(), and refreshes the three-column grid adapter. The adapter reads the shared statuses
 * list directly. accepts() and showsVideos() can be overridden, so a subclass can show another
 * kind of media with the same loading and grid. A tap sends the adapter position together with the
 * whole list.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenneren.allvideoplayerformate.R;
import com.zenneren.allvideoplayerformate.WhatsSaver.Act_WhatsappShowImage;
import com.zenneren.allvideoplayerformate.WhatsSaver.CustomGridlayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Grid of the photo statuses in WhatsApp's status folder, newest first. A tap opens
 * Act_WhatsappShowImage on that status, with the whole list to swipe through and save.
 */
public class PhotoStatusFragment extends Fragment {
    /**
     * This path is relative to the external storage root; loadStatuses appends it to
     * Environment.getExternalStorageDirectory().
     */
    public static final String STATUS_FOLDER = "/WhatsApp/Media/.Statuses";
    private final ArrayList<StatusItem> statuses = new ArrayList<>();
    private RecyclerView recyclerView;

    /**
     * The name it receives is already lower-cased, so "IMG.JPG" is tested as "img.jpg".
     */
    protected boolean accepts(String name) {
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
    }

    /**
     * False hides the play icon on every cell.
     */
    protected boolean showsVideos() {
        return false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_status, container, false);
        recyclerView = view.findViewById(R.id.rvStatus);
        // Three columns per row.
        recyclerView.setLayoutManager(new CustomGridlayoutManager(getContext(), 3));
        recyclerView.setAdapter(new StatusAdapter());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up files that were added or removed while the fragment
        // was away.
        loadStatuses();
    }

    private void loadStatuses() {
        // The list is cleared first so that repeated reloads do not duplicate entries.
        statuses.clear();
        // listFiles() returns null when the folder is missing or cannot be read; the list then
        // stays empty and the grid shows nothing.
        File[] files = new File(Environment.getExternalStorageDirectory() + STATUS_FOLDER).listFiles();
        if (files != null) {
            // Comparing b with a sorts in descending order: a file modified at 2000 ms comes
            // before one modified at 1000 ms.
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File file : files) {
                if (accepts(file.getName().toLowerCase())) {
                    statuses.add(new StatusItem(file.getAbsolutePath(), false));
                }
            }
        }
        // This relies on onCreateView having already set recyclerView; in the fragment lifecycle,
        // onResume comes after the view is created.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    private void open(int position) {
        Intent intent = new Intent(getActivity(), Act_WhatsappShowImage.class);
        intent.putExtra("wposition", position);
        // true shows the download button: these statuses are not saved yet
        intent.putExtra("wtype", true);
        // The whole list is sent with the position so the viewer can page through it;
        // putParcelableArrayListExtra requires StatusItem to be Parcelable.
        intent.putParcelableArrayListExtra("array", statuses);
        startActivity(intent);
    }

    class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.Holder> {
        class Holder extends RecyclerView.ViewHolder {
            final ImageView thumb;

            Holder(View itemView) {
                super(itemView);
                thumb = itemView.findViewById(R.id.ivThumb);
                // The play icon's visibility is fixed once, when the holder is created, from the
                // hook.
                itemView.findViewById(R.id.ivPlay).setVisibility(showsVideos() ? View.VISIBLE : View.GONE);
                // The position is read when the tap happens, not when the row is bound, so it is
                // the holder's current row.
                itemView.setOnClickListener(v -> open(getAdapterPosition()));
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_status, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // Glide loads the thumbnail from the file path asynchronously.
            Glide.with(holder.thumb).load(statuses.get(position).getPath()).into(holder.thumb);
        }

        @Override
        public int getItemCount() {
            return statuses.size();
        }
    }
}
