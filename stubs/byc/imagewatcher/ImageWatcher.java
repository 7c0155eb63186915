/*
 * A black full-screen layer over a ViewPager of ImageViews. show replaces the list, clamps the
 * start page into range (an empty list gives 0) and brings the layer to the front. Each page asks
 * the Loader for its image and shows whatever drawable the callback hands back. Unlike the
 * library's viewer, it has no zoom gestures and no opening or closing animation.
 */
package byc.imagewatcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ImageWatcher (com.github.iielse:ImageWatcher, not served here): a full-screen,
 * black viewer of a list of images that pages sideways. Each image is fetched through the app's
 * Loader, which reports back through a LoadCallback. A tap or back closes it.
 */
public class ImageWatcher extends FrameLayout {

    /** Loads the image at uri and reports to lc. */
    public interface Loader {
        void load(Context context, Uri uri, LoadCallback lc);
    }

    public interface LoadCallback {
        void onResourceReady(Drawable resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }

    private final ViewPager pager;
    private final List<Uri> urls = new ArrayList<>();
    private Loader loader;
    private boolean showing;

    public ImageWatcher(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        setVisibility(GONE);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setLoader(Loader loader) {
        this.loader = loader;
    }

    /** Shows the images, starting at initPos. */
    public void show(List<Uri> urlList, int initPos) {
        urls.clear();
        urls.addAll(urlList);
        pager.setAdapter(new Adapter());
        pager.setCurrentItem(Math.max(0, Math.min(initPos, urls.size() - 1)), false);
        showing = true;
        setVisibility(VISIBLE);
        bringToFront();
    }

    /** Closes the viewer if it is open; true when it was. */
    public boolean handleBackPressed() {
        if (!showing) {
            return false;
        }
        showing = false;
        setVisibility(GONE);
        pager.setAdapter(null);
        return true;
    }

    private class Adapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setOnClickListener(v -> handleBackPressed());
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            if (loader != null) {
                loader.load(getContext(), urls.get(position), new LoadCallback() {
                    @Override
                    public void onResourceReady(Drawable resource) {
                        image.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        image.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        image.setImageDrawable(errorDrawable);
                    }
                });
            }
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
