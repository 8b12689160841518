package Control;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Text document that stores everything typed or set in upper case, which the plate lookups and the
 * saved records depend on.
 */
public class UpperCaseDocument extends PlainDocument {

    @Override
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        if (str == null)
            return;
        super.insertString(offs, str.toUpperCase(), a);
    }
}
