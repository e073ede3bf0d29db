/*
 * Plain holder for one phrase row, with getters and setters plus constructors for the different
 * sets of fields the callers fill in.
 */
package com.ralnefen.learnenglishintamil;

/**
 * One phrase row: name is the English text, tamil its Tamil translation shown beside it, and
 * fav_status the favourite flag.
 */
public class DataModel {

    /**
     * Pronunciation text, reached only through getPron and setPron.
     */
    String pron;
    String name,tamil,cat_name,audioname;
    boolean fav_status;

    public boolean isFav_status() {
        return fav_status;
    }

    public void setFav_status(boolean fav_status) {
        this.fav_status = fav_status;
    }

    public String getPron() {
        return pron;
    }

    public void setPron(String pron) {
        this.pron = pron;
    }

    public String getAudioname() {
        return audioname;
    }

    public void setAudioname(String audioname) {
        this.audioname = audioname;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public DataModel(){

    }

    public DataModel(String name){
        this.name=name;
    }

    /**
     * Maps an int flag to the boolean: 0 gives false and any other value, such as 1 or 2, gives
     * true.
     */
    public DataModel(String name,String tamil,int fav){
        this.name=name;
        this.tamil=tamil;
        if(fav==0)
            this.fav_status=false;
        else
            this.fav_status=true;

    }
    /**
     * Leaves fav_status at Java's default of false.
     */
    public DataModel(String name,String tamil,String cat_name,String audioname){
        this.name=name;
        this.tamil=tamil;
        this.cat_name=cat_name;
        this.audioname=audioname;
    }
    public DataModel(String name,String tamil,String cat_name,String audioname,boolean fav_status){
        this.name=name;
        this.tamil=tamil;
        this.cat_name=cat_name;
        this.audioname=audioname;
        this.fav_status=fav_status;
    }




    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getTamil() {
        return tamil;
    }

    public void setTamil(String tamil) {
        this.tamil = tamil;
    }
}
