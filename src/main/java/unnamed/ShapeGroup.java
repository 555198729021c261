/*
 * Lottie shape-group model that keeps its own name, shape list and hidden flag besides those given
 * to the superclass, and builds a ContentGroup to draw itself.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.ContentGroup;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.Arrays;
import java.util.List;

/**
 * Represents a named set of shapes.
 *
 */
public class ShapeGroup extends com.airbnb.lottie.model.content.ShapeGroup {
    private final String name;
    private final List<ContentModel> shapes;
    private final boolean hidden;

    public ShapeGroup(String name, List<ContentModel> shapes, boolean hidden) {
        super(name, shapes, hidden);
        this.name = name;
        // The list is stored as given, not copied, so the caller's later changes show through
        // getShapes and toString.
        this.shapes = shapes;
        this.hidden = hidden;
    }

    /**
     * Each call builds a new ContentGroup bound to this group.
     */
    @Override public Content toContent(LottieDrawable lottieDrawable, BaseLayer layer) {
        // The new ContentGroup receives this group, so it reads the same name, shapes and hidden
        // flag.
        return new ContentGroup(lottieDrawable, layer, this);
    }

    public List<ContentModel> getShapes() {
        return shapes;
    }

    public String getName() {
        return name;
    }

    public boolean isHidden() {
        return hidden;
    }

    @Override public String toString() {
        // The hidden flag is left out, and shapes are printed through each element's toString.
        return "ShapeGroup{" + "name='" + name + "' Shapes: "
                + Arrays.toString(shapes.toArray()) + '}';
    }
}
