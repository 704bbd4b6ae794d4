/*
 * Reads one shape-transform JSON object into a TransformModel. parseShape walks the fields by
 * their index in EMPTY_NAMES_12 and hands each value to a keyframe or position parser. It then
 * drops values that are static and equal to 0, a (0, 0) point or a (1, 1) scale, so those reach
 * the model as null. addDefaultKeyframe gives four float properties a first keyframe, and
 * isNullOrZero decides which floats are dropped.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public abstract class ShapeDataParser {
    /**
     * A name's position in this table is the case number parseShape switches on, so reordering it
     * remaps fields; EMPTY_NAMES_1 holds the one name read inside the case 0 object.
     */
    public static final NameOptions EMPTY_NAMES_12 = NameOptions.of("", "", "", "", "", "", "", "",
            "", "", "", "");
    public static final NameOptions EMPTY_NAMES_1 = NameOptions.of("");

    public static TransformModel parseShape(JsonCursor jsonReader, AnimationComposition composition) {
        // z records whether this method opened the object, so the matching endObject runs only
        // then.
        boolean z = jsonReader.peek() == 3;
        if (z) {
            jsonReader.beginObject();
        }
        TrimPathModifiers shapePath = null;
        PositionValue fillColor = null;
        KeyframedFloat opacity = null;
        KeyframedValue strokeWidth = null;
        KeyframedFloat trimPathStart = null;
        KeyframedFloat trimPathEnd = null;
        KeyframedFloat trimPathOffset = null;
        KeyframedFloat stroke = null;
        KeyframedFloat repeater = null;
        KeyframedValue transform = null;
        KeyframedFloat offset = null;
        KeyframedFloat rotation = null;
        while (jsonReader.hasNext()) {
            // A later occurrence of the same name overwrites the earlier value; names outside the
            // table are skipped together with their values.
            switch (jsonReader.selectName(EMPTY_NAMES_12)) {
                case 0:
                    jsonReader.beginObject();
                    while (jsonReader.hasNext()) {
                        // Inside the nested object only the name at index 0 yields shapePath;
                        // every other entry is skipped.
                        if (jsonReader.selectName(EMPTY_NAMES_1) != 0) {
                            jsonReader.skipName();
                            jsonReader.skipValue();
                        } else {
                            shapePath = PositionParsers.parsePoints(jsonReader, composition);
                        }
                    }
                    jsonReader.endObject();
                    break;
                case 1:
                    fillColor = PositionParsers.parsePosition(jsonReader, composition);
                    break;
                case 2:
                    // The keyframes are read with a scale of 1f and ScaleValueParser, then wrapped
                    // in a KeyframedValue with 4 as its second argument.
                    strokeWidth = new KeyframedValue(KeyframesParser.parse(jsonReader, composition, 1f, ScaleValueParser.INSTANCE,
                            false), 4);
                    break;
                case 3:
                    repeater = AnimatableValueParsers.parseFloat(jsonReader, composition, false);
                    // Cases 3, 4, 10 and 11 make sure the first keyframe has a start value, so the
                    // zero checks below can read index 0.
                    addDefaultKeyframe(repeater, composition);
                    break;
                case 4:
                    opacity = AnimatableValueParsers.parseFloat(jsonReader, composition, false);
                    addDefaultKeyframe(opacity, composition);
                    break;
                case 5:
                    transform = AnimatableValueParsers.parseInteger(jsonReader, composition);
                    break;
                case 6:
                    offset = AnimatableValueParsers.parseFloat(jsonReader, composition, false);
                    break;
                case 7:
                    rotation = AnimatableValueParsers.parseFloat(jsonReader, composition, false);
                    break;
                case 8:
                    trimPathStart = AnimatableValueParsers.parseFloat(jsonReader, composition, false);
                    break;
                case 9:
                    trimPathEnd = AnimatableValueParsers.parseFloat(jsonReader, composition, false);
                    break;
                case 10:
                    trimPathOffset = AnimatableValueParsers.parseFloat(jsonReader, composition, false);
                    addDefaultKeyframe(trimPathOffset, composition);
                    break;
                case 11:
                    stroke = AnimatableValueParsers.parseFloat(jsonReader, composition, false);
                    addDefaultKeyframe(stroke, composition);
                    break;
                default:
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
            }
        }
        if (z) {
            jsonReader.endObject();
        }

        // Drop values that are static defaults.
        if (shapePath != null && shapePath.isStatic() &&
                ((PointF) ((PathSegment) shapePath.points.get(0)).startValue).equals(0.0f, 0.0f)) {
            // A static path whose first point is (0, 0) is dropped, so TransformModel receives
            // null for it.
            shapePath = null;
        }
        // A SplitPositionValue is never dropped; other positions go only when static with a first
        // point of (0, 0).
        if (fillColor != null && !(fillColor instanceof SplitPositionValue) && fillColor.isStatic() &&
                ((PointF) ((PathSegment) fillColor.getKeyframes().get(0)).startValue).equals(0.0f, 0.0f)) {
            fillColor = null;
        }
        if (isNullOrZero(opacity)) {
            opacity = null;
        }
        // strokeWidth is dropped only when static at scale (1, 1); a static (2, 1) or any animated
        // value is kept.
        if (strokeWidth != null) {
            if (strokeWidth.isStatic()) {
                ScalePair value = (ScalePair) ((PathSegment) ((List) strokeWidth.keyframes).get(0)).startValue;
                if (value.x == 1f && value.y == 1f) {
                    strokeWidth = null;
                }
            }
        } else {
            strokeWidth = null;
        }
        // trimPathStart and trimPathEnd get no default keyframe; each is kept when animated or
        // when its static first value is nonzero.
        if (trimPathStart != null &&
                (!trimPathStart.isStatic() || ((Float) ((PathSegment) ((List) trimPathStart.keyframes).get(0)).startValue).floatValue() != 0f)) {
        } else {
            trimPathStart = null;
        }
        if (trimPathEnd != null &&
                (!trimPathEnd.isStatic() || ((Float) ((PathSegment) ((List) trimPathEnd.keyframes).get(0)).startValue).floatValue() != 0f)) {
        } else {
            trimPathEnd = null;
        }
        if (isNullOrZero(trimPathOffset)) {
            trimPathOffset = null;
        }
        if (isNullOrZero(stroke)) {
            stroke = null;
        }
        if (isNullOrZero(repeater)) {
            repeater = null;
        }
        // transform, offset and rotation pass through unchanged; the argument order, with
        // fillColor second and strokeWidth third, must match the TransformModel constructor.
        return new TransformModel(shapePath, fillColor, strokeWidth, opacity, transform, offset,
                rotation, trimPathStart, trimPathEnd, trimPathOffset, stroke, repeater);
    }

    /**
     * Null counts as zero; otherwise a value is zero only when static and its first keyframe
     * starts at 0, so a static 0.5 or any animated value returns false.
     */
    public static boolean isNullOrZero(KeyframedFloat value) {
        if (value == null) {
            return true;
        }
        return value.isStatic() && ((Float) ((PathSegment) ((List) value.keyframes).get(0)).startValue).floatValue() == 0.0F;
    }

    // Ensures the first keyframe has a start value.
    public static void addDefaultKeyframe(KeyframedFloat value,
                                          AnimationComposition composition) {
        // Changes value.keyframes in place: an empty list gains one keyframe and a null first
        // start value is replaced. Each new keyframe has 0 as both values, with 0f and
        // composition.endFrame as its last two arguments.
        Float zero = 0.0F;
        List keyframes = (List) value.keyframes;
        if (keyframes.isEmpty()) {
            keyframes.add(new PathSegment(composition, zero, zero, null, 0f,
                    Float.valueOf(composition.endFrame)));
        } else if (((PathSegment) keyframes.get(0)).startValue == null) {
            keyframes.set(0, new PathSegment(composition, zero, zero, null, 0f,
                    Float.valueOf(composition.endFrame)));
        }
    }
}
