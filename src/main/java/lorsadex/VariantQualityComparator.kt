/*
 * Sorts Content.Variant values so the variant with the highest qualityRank from the use case comes
 * first.
 */
package lorsadex

import net.galvivik.helper.lib.content.entities.Content
import net.galvivik.helper.lib.content.usecases.ParseFromSavefromUseCase

/**
 * Descending compare by the quality rank of [Content.Variant]
 */
class VariantQualityComparator(
    private val useCase: ParseFromSavefromUseCase
) : Comparator<Content.Variant> {
    override fun compare(o1: Content.Variant, o2: Content.Variant): Int {
        // Arguments are swapped for descending order: o1 ranked 2 against o2 ranked 5 returns
        // positive, so o2 sorts first.
        return compareValues(useCase.qualityRank(o2.quality), useCase.qualityRank(o1.quality))
    }
}
