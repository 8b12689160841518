package Control;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Text document that holds at most a given number of characters; an insert that would pass the
 * limit is refused whole.
 */
public class DocumentoLimitado extends PlainDocument {

    private final int limite;

    public DocumentoLimitado(int limite) {
        this.limite = limite;
    }

    @Override
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        if (str == null || getLength() + str.length() > limite)
            return;
        super.insertString(offs, str, a);
    }
}
