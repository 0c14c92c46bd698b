/*
 * Drop-down delegate for a spinner. b returns the supplied helper. c calls f.o with the spinner's
 * text direction and alignment when the internal popup's b() is false, and returns true in both
 * cases.
 */
package unnamed;

public final class SpinnerDropdownDelegate extends gf2 {
    public final androidx.appcompat.widget.b spinner;
    public final hr dropDownHelper;

    public SpinnerDropdownDelegate(androidx.appcompat.widget.b spinner, androidx.appcompat.widget.b anchor, hr dropDownHelper) {
        super(anchor);
        this.spinner = spinner;
        this.dropDownHelper = dropDownHelper;
    }

    @Override // unnamed.gf2
    public final au5 b() {
        return this.dropDownHelper;
    }

    @Override // unnamed.gf2
    public final boolean c() {
        androidx.appcompat.widget.b spinner = this.spinner;
        if (!spinner.getInternalPopup().b()) {
            spinner.f.o(spinner.getTextDirection(), spinner.getTextAlignment());
            return true;
        }
        return true;
    }
}
