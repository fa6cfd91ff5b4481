/*
 * One menu item. The constructor sets text and icon, while value starts as "-" and showValue as
 * true.
 */
package cn.melbelia.znpd.dto;

public class MainMenuDto {
    public MainMenuDto( String text,
                       int icon) {
        this.text = text;
        this.icon = icon;
    }

    public String value="-";
    public boolean showValue = true;
    public String text;
    public int icon;
}
