/*
 * Reads one JSON element by peeking at the next token. String and other literal tokens become
 * values, an opening brace or bracket starts an object or array, and any other token makes the
 * lexer fail.
 */
package json.tree

import kotlinx.serialization.json.JsonElement

internal suspend fun DeepRecursiveScope<Unit, JsonElement>.readDeep(reader: JsonTreeReader): JsonElement =
    when (reader.lexer.peekToken()) {
        TC_STRING -> reader.readValue(true)
        TC_OTHER -> reader.readValue(false)
        TC_BEGIN_OBJ -> with(reader) { readObject() }
        TC_BEGIN_LIST -> reader.readArray()
        else -> reader.lexer.fail("Can't begin reading element, unexpected token")
    }
