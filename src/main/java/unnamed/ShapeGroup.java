package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Represents a named set of shapes.
 *
 */
public class ShapeGroup implements ShapeElement {
    private final String name;
    private final List<ShapeElement> shapes;
    private final boolean hidden;

    public ShapeGroup(String name, List<ShapeElement> shapes, boolean hidden) {
        this.name = name;
        // The list is kept by reference, so getShapes returns the same list and changes made
        // through it are seen here.
        this.shapes = shapes;
        this.hidden = hidden;
    }

    /**
     * Each call builds a new ShapeGroupContent bound to this group.
     */
    @Override public RenderContent createContent(com.airbnb.lottie.b lottieDrawable, DrawingLayer layer) {
        return new ShapeGroupContent(lottieDrawable, layer, this);
    }

    public List<ShapeElement> getShapes() {
        return shapes;
    }

    public String getName() {
        return name;
    }

    public boolean isHidden() {
        return hidden;
    }

    @Override public String toString() {
        return "ShapeGroup{" + "name='" + name + "' Shapes: "
                + Arrays.toString(shapes.toArray()) + '}';
    }
}
