/*
 * Declares an empty class with no members or constructor parameters.
 */
package client.xiudian_overseas.base.ui.pop

class ShowPocyPopup
