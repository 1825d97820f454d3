package com.telraren.quanwaixingqiu.ui.home.bean;

/**
 * Scores (0-100) of the home radar chart. getAllAbility returns the five plotted axes in the
 * order of getAbilitys: real name, AI privilege, activity, credibility, professional
 * certification. The constructor's last two values belong to no axis and are not kept.
 */
public class AbilityBean {
    private static final String[] ABILITYS = {"实名认证", "艾特权", "活跃度", "信誉值", "职业认证"};

    private int kill;
    private int survival;
    private int assist;
    private int ad;
    private int ap;

    public AbilityBean(int kill, int survival, int assist, int ad, int ap, int defense, int money) {
        this.kill = kill;
        this.survival = survival;
        this.assist = assist;
        this.ad = ad;
        this.ap = ap;
    }

    public static String[] getAbilitys() {
        return ABILITYS.clone();
    }

    public int[] getAllAbility() {
        return new int[]{kill, survival, assist, ad, ap};
    }

    public void setKill(int kill) {
        this.kill = kill;
    }

    public void setSurvival(int survival) {
        this.survival = survival;
    }

    public void setAssist(int assist) {
        this.assist = assist;
    }

    public void setAd(int ad) {
        this.ad = ad;
    }

    public void setAp(int ap) {
        this.ap = ap;
    }
}
