/*
 * Adds show, given content and display options, and dismiss to ScreenComponent.
 */
package unnamed;

public interface ScreenActions extends ScreenComponent {
     void show(ContentSpec content, DisplayOptions options);

     void dismiss();
}
