/*
 * Declares an empty class with no fields or methods.
 */
package Control;

public class ControleDeSaldoCliente {
}
