/*
 * getTags accepts a null id and returns a list whose entries may be null.
 */
package app.worktag

/** Written from its implementation `WorkTagDao2`: the worktag rows of one work spec. */
interface IWorkTagDao {
    fun getTags(workSpecId: String?): ArrayList<String?>

    fun insertTags(workSpecId: String, tags: Set<String>)
}
