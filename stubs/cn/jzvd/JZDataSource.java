// Stand-in for JiaoZi player's JZDataSource: what a player plays.
package cn.jzvd;

public class JZDataSource {
    public String url;
    public String title;

    public JZDataSource(String url, String title) {
        this.url = url;
        this.title = title;
    }
}
