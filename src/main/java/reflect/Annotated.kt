/*
 * Reflection element that exposes its annotations as a list.
 */
package reflect

interface Annotated {

    val annotations: List<Annotation>

}
