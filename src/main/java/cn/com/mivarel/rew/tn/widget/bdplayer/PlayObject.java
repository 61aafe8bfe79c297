/*
 * Plain holder of a name and two int values, points and lengths, with getters and setters and no
 * checks.
 */
package cn.com.mivarel.rew.tn.widget.bdplayer;

/**
 * 播放断点：名称、断点位置、总长度
 */
public class PlayObject {

    private String name;
    private int points;
    private int lengths;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getLengths() {
        return lengths;
    }

    public void setLengths(int lengths) {
        this.lengths = lengths;
    }
}
