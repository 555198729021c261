/*
 * Feeds a pager one page per SliderItem. instantiateItem inflates item_slider, loads the slide's
 * image through Glide, sets the caption, and gives the page a click that fires an ACTION_VIEW
 * intent for the slide's link. It then adds the page to the container and returns the page itself
 * as the page's key object. isViewFromObject depends on that key being the view, and destroyItem
 * removes the page by casting the key back. The list is stored as passed, so getCount reads its
 * current size each time.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.zenneren.allvideoplayerformate.R;

import java.util.List;

/**
 * The start page's promo slider: one page per server slide, its image and caption; a tap opens the
 * slide's link.
 */
public class SliderAdapter extends PagerAdapter {
    final Activity activity;
    final List<SliderItem> slides;

    public SliderAdapter(Activity activity, List<SliderItem> slides) {
        this.activity = activity;
        this.slides = slides;
    }

    @Override
    public int getCount() {
        return slides.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works only because instantiateItem returns the page view itself as the key object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final SliderItem slide = slides.get(position);
        // Passing false keeps the returned view the page rather than the container; the page is
        // added explicitly further down.
        View page = LayoutInflater.from(activity).inflate(R.layout.item_slider, container, false);
        Glide.with(activity).load(slide.getImage()).into((ImageView) page.findViewById(R.id.slide_image));
        ((TextView) page.findViewById(R.id.slide_caption)).setText(slide.getCaption());
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no installed app can open the link, an ActivityNotFoundException is
                // swallowed, so the tap does nothing instead of crashing.
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(slide.getLink())));
                } catch (ActivityNotFoundException ignored) {
                }
            }
        });
        // The page must be inside the container before it is returned; destroyItem undoes this.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
