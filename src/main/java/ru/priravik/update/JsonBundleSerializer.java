/*
 * Converts Android Bundle objects to and from Gson JSON trees as a serializer/deserializer pair
 * for the Bundle type. Deserialization walks the members of a JSON object and stores each one as a
 * typed Bundle entry. Nested objects are handed back to the Gson context with the same type.
 * Arrays are first classified element by element with ElementKind, and only then built into one
 * typed array; arrays with mixed kinds are dropped. Serialization goes the other way, writing each
 * key by the runtime type of its value and recursing through the context for nested Bundles and
 * Bundle arrays.
 */
package ru.priravik.update;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.priravik.generic.Logger;

public class JsonBundleSerializer implements JsonSerializer<Bundle>, JsonDeserializer<Bundle> {

    /**
     * Treats a Java null and a JsonNull the same way, so an absent element and an explicit JSON
     * null take the same path everywhere below.
     */
    private static boolean isNullElement(final JsonElement json) {
        return json == null || json.isJsonNull();
    }

    /**
     * Matches an optional sign followed only by digits, anchored at both ends, so find() behaves
     * as a full match: "42" and "-7" match, while "1.5" and "1e3" do not. A match is what decides
     * that a JSON number is stored as a long rather than a double.
     */
    private static final Pattern NUMBER_PATTERN = Pattern.compile("^[+-]?\\d\\d*$");

    /**
     * Running classification of a JSON array's non-null elements. NUMBER means integral values
     * seen so far, each either zero or at most 16 characters long, and it can still widen to
     * DOUBLE. LONG means at least one longer nonzero integral value was seen, and it can no longer
     * widen.
     */
    public enum ElementKind {
        BOOLEAN,
        NUMBER,
        LONG,
        DOUBLE,
        OBJECT,
        STRING
    }

    /**
     * Accepts only a JSON object root, or null, which yields null. Each member is dispatched by
     * JSON kind, and a member whose conversion is not possible is left out of the resulting Bundle
     * rather than failing the whole parse.
     */
    @Override
    public Bundle deserialize(final JsonElement json, final Type type, final JsonDeserializationContext context) throws JsonParseException {
        if (isNullElement(json)) {
            return null;
        }

        if (json.isJsonObject()) {
            final JsonObject object = json.getAsJsonObject();
            final Set<Map.Entry<String, JsonElement>> members = object.entrySet();
            final Bundle bundle = new Bundle(members.size());
            for (final Map.Entry<String, JsonElement> member : members) {
                final String name = member.getKey();
                final JsonElement jsonElement = member.getValue();

                // An explicit JSON null keeps the key present in the Bundle, holding a null String
                // value.
                if (isNullElement(jsonElement)) {
                    bundle.putString(name, null);
                } else if (jsonElement.isJsonPrimitive()) {
                    final JsonPrimitive jsonPrimitive = jsonElement.getAsJsonPrimitive();
                    if (jsonPrimitive.isBoolean()) {
                        bundle.putBoolean(name, jsonPrimitive.getAsBoolean());
                    } else {
                        final String value = jsonPrimitive.getAsString();
                        // Numbers are split by their text. For example, 3 matches the pattern and
                        // is stored with putLong, while 3.0 or 1e3 fail it and are stored with
                        // putDouble as 3.0 or 1000.0.
                        if (jsonPrimitive.isNumber()) {
                            final Matcher matcher = NUMBER_PATTERN.matcher(value);
                            if (matcher.find()) {
                                bundle.putLong(name, jsonPrimitive.getAsLong());
                            } else {
                                bundle.putDouble(name, jsonPrimitive.getAsDouble());
                            }
                        } else {
                            bundle.putString(name, value);
                        }
                    }
                } else if (jsonElement.isJsonArray()) {
                    final JsonArray jsonArray = jsonElement.getAsJsonArray();
                    final int jsonArraySize = jsonArray.size();
                    // Stays null until the first non-null element is seen, so an empty array or an
                    // array of only nulls ends the scan with no kind.
                    ElementKind elementKind = null;
                    boolean incompatibleTypes = false;
                    for (int i = 0; i < jsonArraySize; ++i) {
                        final JsonElement arrayElement = jsonArray.get(i);
                        if (isNullElement(arrayElement)) {
                            // null elements leave the kind unchanged
                            continue;
                        }

                        if (arrayElement.isJsonPrimitive()) {
                            // Once an object has been seen, any primitive makes the array mixed,
                            // because a Bundle array cannot hold it.
                            if (ElementKind.OBJECT == elementKind) {
                                incompatibleTypes = true;
                                break;
                            }
                            final JsonPrimitive arrayPrimitive = arrayElement.getAsJsonPrimitive();
                            if (arrayPrimitive.isString()) {
                                if (elementKind != null && elementKind != ElementKind.STRING) {
                                    incompatibleTypes = true;
                                    break;
                                }
                                elementKind = ElementKind.STRING;
                            } else if (arrayPrimitive.isBoolean()) {
                                if (elementKind != null && elementKind != ElementKind.BOOLEAN) {
                                    incompatibleTypes = true;
                                    break;
                                }
                                elementKind = ElementKind.BOOLEAN;
                            } else if (arrayPrimitive.isNumber()) {
                                final String value = arrayPrimitive.getAsString();
                                final Matcher matcher = NUMBER_PATTERN.matcher(value);
                                if (matcher.find()) {
                                    // Length counts the sign too, so -1234567890123456 (17
                                    // characters) counts as LONG. The split matters only when
                                    // doubles are also present: [1, 2.5] widens NUMBER to DOUBLE
                                    // and becomes {1.0, 2.5}, but [12345678901234567, 2.5] is
                                    // rejected.
                                    if (arrayPrimitive.getAsLong() != 0 && value.length() > 16) {
                                        if (elementKind == null || elementKind == ElementKind.LONG || elementKind == ElementKind.NUMBER) {
                                            elementKind = ElementKind.LONG;
                                        } else {
                                            incompatibleTypes = true;
                                            break;
                                        }
                                    } else if (elementKind == null) {
                                        elementKind = ElementKind.NUMBER;
                                    } else if (elementKind == ElementKind.BOOLEAN || elementKind == ElementKind.STRING) {
                                        incompatibleTypes = true;
                                        break;
                                    }
                                } else {
                                    if (elementKind == null || elementKind == ElementKind.DOUBLE || elementKind == ElementKind.NUMBER) {
                                        elementKind = ElementKind.DOUBLE;
                                    } else {
                                        incompatibleTypes = true;
                                        break;
                                    }
                                }
                            } else {
                                // A primitive that is neither string, boolean nor number is logged
                                // and stops the scan, and the array is then skipped like any mixed
                                // array.
                                incompatibleTypes = true;
                                Logger.error(null, "unknown json array element type: " + jsonElement.getClass().getName());
                                break;
                            }
                        } else if (arrayElement.isJsonArray()) {
                            // Nested arrays have no Bundle representation, so a single one causes
                            // the whole array to be skipped.
                            incompatibleTypes = true;
                            break;
                        } else if (arrayElement.isJsonObject()) {
                            if (elementKind != null && elementKind != ElementKind.OBJECT) {
                                incompatibleTypes = true;
                                break;
                            }
                            elementKind = ElementKind.OBJECT;
                        }
                    }

                    // A skipped array leaves no entry at all under its name, unlike a null member,
                    // which keeps its key.
                    if (incompatibleTypes) {
                        // arrays with mixed element kinds are skipped
                        continue;
                    }

                    // Empty arrays and arrays of only nulls also end up here. For example, []
                    // becomes an empty Bundle array and [null, null] becomes a Bundle array of
                    // length 2 holding nulls. Each object element is delegated to the context with
                    // the same type.
                    if (jsonArraySize == 0 || elementKind == null || elementKind == ElementKind.OBJECT) {
                        final Bundle[] array = new Bundle[jsonArraySize];
                        for (int i = 0; i < jsonArraySize; ++i) {
                            final JsonElement arrayElement = jsonArray.get(i);
                            if (isNullElement(arrayElement)) {
                                array[i] = null;
                            } else {
                                final Bundle object1 = context.deserialize(arrayElement, type);
                                array[i] = object1;
                            }
                        }
                        bundle.putParcelableArray(name, array);
                    } else if (elementKind == ElementKind.BOOLEAN) {
                        // Null slots cannot be stored in a primitive array, so they become false
                        // here, 0 in the long array and 0.0 in the double array.
                        final boolean[] array = new boolean[jsonArraySize];
                        for (int i = 0; i < jsonArraySize; ++i) {
                            final JsonElement arrayElement = jsonArray.get(i);
                            if (isNullElement(arrayElement)) {
                                array[i] = false;
                            } else {
                                array[i] = arrayElement.getAsBoolean();
                            }
                        }
                        bundle.putBooleanArray(name, array);
                    } else if (elementKind == ElementKind.STRING) {
                        final String[] array = new String[jsonArraySize];
                        for (int i = 0; i < jsonArraySize; ++i) {
                            final JsonElement arrayElement = jsonArray.get(i);
                            if (isNullElement(arrayElement)) {
                                array[i] = null;
                            } else {
                                final String str = arrayElement.getAsString();
                                array[i] = str;
                            }
                        }
                        bundle.putStringArray(name, array);
                    } else if (elementKind == ElementKind.LONG || elementKind == ElementKind.NUMBER) {
                        // NUMBER and LONG both produce a long array. They differ only in how they
                        // combine with doubles during the scan.
                        final long[] array = new long[jsonArraySize];
                        for (int i = 0; i < jsonArraySize; ++i) {
                            final JsonElement arrayElement = jsonArray.get(i);
                            if (isNullElement(arrayElement)) {
                                array[i] = 0;
                            } else {
                                final long longNumber = arrayElement.getAsLong();
                                array[i] = longNumber;
                            }
                        }
                        bundle.putLongArray(name, array);
                    } else if (elementKind == ElementKind.DOUBLE) {
                        final double[] array = new double[jsonArraySize];
                        for (int i = 0; i < jsonArraySize; ++i) {
                            final JsonElement arrayElement = jsonArray.get(i);
                            if (isNullElement(arrayElement)) {
                                array[i] = 0;
                            } else {
                                final double doubleNumber = arrayElement.getAsDouble();
                                array[i] = doubleNumber;
                            }
                        }
                        bundle.putDoubleArray(name, array);
                    }
                } else if (jsonElement.isJsonObject()) {
                    // A nested object is converted through the context and stored as a child
                    // Bundle.
                    final Bundle dataItem = context.deserialize(jsonElement, type);
                    bundle.putBundle(name, dataItem);
                } else {
                    Logger.error(null, "unknown json element type: " + jsonElement.getClass().getName());
                }
            }
            return bundle;
        }

        // Any root other than an object or null is rejected with a JsonParseException that quotes
        // the offending input.
        if (json.isJsonPrimitive()) {
            throw new JsonParseException("can not convert json primitive `" + json.getAsString() + "` to Bundle");
        } else if (json.isJsonArray()) {
            throw new JsonParseException("can not convert json array `" + json.toString() + "` to Bundle");
        } else {
            throw new JsonParseException("unknown json element type: " + json.getClass().getName() + ": `" + json.getAsString() + "`");
        }
    }

    /**
     * Produces a JSON object with one property per non-null key. Values are tested in order, so
     * String is matched before CharSequence and String[] before CharSequence[]. Values whose type
     * matches none of the checks are not written.
     */
    @Override
    public JsonElement serialize(final Bundle src, final Type typeOfSrc, final JsonSerializationContext context) {
        if (src == null) {
            return JsonNull.INSTANCE;
        }

        final JsonObject result = new JsonObject();
        for (final String key : src.keySet()) {
            if (key == null) {
                continue;
            }
            final Object object = src.get(key);
            if (object == null) {
                result.add(key, JsonNull.INSTANCE);
            } else if (object instanceof Boolean) {
                // On the way back, numbers come out as longs or doubles. For example, an int 5
                // written here is read back as a long 5.
                result.addProperty(key, (Boolean) object);
            } else if (object instanceof Number) {
                result.addProperty(key, (Number) object);
            } else if (object instanceof Character) {
                // A Character is written as a one-character JSON string, so it is read back as a
                // String.
                result.addProperty(key, (Character) object);
            } else if (object instanceof String) {
                result.addProperty(key, (String) object);
            } else if (object instanceof CharSequence) {
                final String value = object.toString();
                result.addProperty(key, value);
            } else if (object instanceof Bundle) {
                // Nested Bundles recurse through the context with the same declared type as the
                // root.
                result.add(key, context.serialize(object, typeOfSrc));
            } else if (object instanceof boolean[]) {
                // Primitive and string arrays are serialized by the context with their exact array
                // class. On deserialization, numeric arrays return as long or double arrays
                // depending on their values.
                result.add(key, context.serialize(object, boolean[].class));
            } else if (object instanceof byte[]) {
                result.add(key, context.serialize(object, byte[].class));
            } else if (object instanceof char[]) {
                result.add(key, context.serialize(object, char[].class));
            } else if (object instanceof double[]) {
                result.add(key, context.serialize(object, double[].class));
            } else if (object instanceof float[]) {
                result.add(key, context.serialize(object, float[].class));
            } else if (object instanceof int[]) {
                result.add(key, context.serialize(object, int[].class));
            } else if (object instanceof long[]) {
                result.add(key, context.serialize(object, long[].class));
            } else if (object instanceof short[]) {
                result.add(key, context.serialize(object, short[].class));
            } else if (object instanceof String[]) {
                result.add(key, context.serialize(object, String[].class));
            } else if (object instanceof CharSequence[]) {
                result.add(key, context.serialize(object, CharSequence[].class));
            } else if (object instanceof Parcelable[]) {
                // Kept only if every element is a Bundle. A null element also fails the instanceof
                // test, so a single null or non-Bundle entry drops the whole key.
                boolean incompatible = false;
                final JsonArray list = new JsonArray();
                for (final Parcelable parcelable : (Parcelable[]) object) {
                    if (parcelable instanceof Bundle) {
                        list.add(context.serialize(parcelable, typeOfSrc));
                    } else {
                        incompatible = true;
                        break;
                    }
                }
                if (!incompatible) {
                    result.add(key, list);
                }
            } else if (object instanceof List) {
                // Each list element is serialized by the context using the element's runtime type,
                // with no Bundle check.
                final JsonArray list = new JsonArray();
                final List<?> cast = (List) object;
                final int listSize = cast.size();
                for (int i = 0; i < listSize; ++i) {
                    list.add(context.serialize(cast.get(i)));
                }
                result.add(key, list);
            } else if (object instanceof SparseArray) {
                // Written as a JSON object whose property names are the decimal int keys, for
                // example key 7 becomes "7". Read back, such an object becomes a nested Bundle
                // with string keys. Null values are kept, but any non-Bundle value drops the whole
                // entry.
                boolean incompatible = false;
                final JsonObject map = new JsonObject();
                final SparseArray cast = (SparseArray) object;
                final int listSize = cast.size();
                for (int i = 0; i < listSize; ++i) {
                    final int itemKey = cast.keyAt(i);
                    final Object item = cast.get(itemKey);
                    if (item == null) {
                        map.add(String.valueOf(itemKey), JsonNull.INSTANCE);
                    } else if (item instanceof Bundle) {
                        map.add(String.valueOf(itemKey), context.serialize(item, typeOfSrc));
                    } else {
                        incompatible = true;
                        break;
                    }
                }
                if (!incompatible) {
                    result.add(key, map);
                }
            }
        }
        return result;
    }
}
