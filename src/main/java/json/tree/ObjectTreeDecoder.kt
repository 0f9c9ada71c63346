package json.tree

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

private class ObjectTreeDecoder(
    json: Json,
    private val value: JsonObject
) : AbstractTreeDecoder(json, value) {
    /**
     * Keys are copied once into a list so an element index can be mapped back to a key by
     * position.
     */
    private val keys = value.keys.toList()
    /**
     * Each map entry yields two elements, so three keys give six indices, 0 through 5.
     */
    private val elementCount: Int = keys.size * 2
    /**
     * Starts before the first element; decodeElementIndex advances it before returning.
     */
    private var index = -1

    override fun getElementName(descriptor: SerialDescriptor, elementIndex: Int): String {
        // Indices 2i and 2i+1 both belong to key i, e.g. index 5 maps to keys[2].
        val i = elementIndex / 2
        return keys[i]
    }

    // Even positions decode the key itself, odd positions the value stored under it
    override fun getElement(tag: String): JsonElement =
        if (index % 2 == 0) JsonPrimitive(tag) else value.getValue(tag)

    override fun getValueElement(): JsonElement =
        value

    // Nothing to verify when the map ends
    override fun endStructure(descriptor: SerialDescriptor) {}

    override fun getValueObject(): JsonObject {
        return value
    }

    // Every entry takes two indices: one for the key and one for the value
    override fun decodeElementIndex(descriptor: SerialDescriptor): Int {
        // With six elements the indices returned are 0..5, then DECODE_DONE; an empty object
        // returns DECODE_DONE at once.
        return if (index < elementCount - 1) {
            ++index
            index
        } else CompositeDecoder.DECODE_DONE
    }
}
