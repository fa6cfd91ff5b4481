/*
 * Declares an empty class with no fields or methods.
 */
package cn.melbelia.znpd.ui.main.aftersales;

public class OnHaveOrder {
}
