/*
 * Keeps ints in a growable list of pooled arrays, addressed by one flat index that is split by 768
 * into array number and offset. Callers add arrays with appendChunks before reading or writing,
 * and hand them all back to the pool with releaseAll.
 */
package app.chunks

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class IntChunkStore {

    private val chunks = ArrayList<IntArray>()

    fun size(): Int {
        return chunks.size
    }

    fun valueAt(i: Int): Int {
        // For example, index 1000 reads chunk 1, offset 232.
        return chunks[i / 768][i % 768]
    }

    // Emits the start index of every 6-int record whose first value is not -1.
    fun valueFlow(): Flow<Int> {
        return flow {
            var index = 0
            chunks.forEach { chunk ->
                for (i in chunk.indices step 6) {
                    if (valueAt(index) != -1) {
                        emit(index)
                    }
                    index += 6
                }
            }
        }
    }

    fun appendChunks(n: Int) {
        repeat(n) {
            chunks.add(ChunkPool.instance().acquire())
        }
    }

    fun releaseAll() {
        chunks.forEach { ChunkPool.instance().release(it) }
        chunks.clear()
    }

    fun setValue(i: Int, value: Int) {
        chunks[i / 768][i % 768] = value
    }

}
