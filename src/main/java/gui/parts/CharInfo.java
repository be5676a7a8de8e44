/*
 * Holds the shared data of a displayed character: its text, an occurrence count that starts at 1,
 * and a code string. It also defines equality by character text.
 */
package gui.parts;

/**
 * Part - describing any character (especialy written in a model)
 */
public abstract class CharInfo extends Part{
    protected String character = "";
    protected int count = 1;
    protected String code = new String();
    
    public void setCharacter(String character){
    	this.character = character;
    }
    
    public void setCount(int count){
    	this.count = count;
    }
    
    /**
     * Adds one occurrence to the count.
     */
    public void incrementCounter(){
    	count++;
    }

    public String getCharacter() {
        return character;
    }
    
    /**
     * Each subclass reports its own slot index. ARCharInfo uses it for vertical stacking.
     */
    public abstract int getPosition();

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
    
    @Override
    public boolean equals(Object o) {
    	CharInfo other = (CharInfo)o;
        // Only the character text is compared, so two objects with different counts or codes are
        // still equal.
        if(character.compareTo(other.getCharacter()) == 0) return true;
        else return false;
    }    

    public int getCount() {
    	return count;
    }	
    
    @Override
    public String toString() {
        return character + " " + count + " " + getCode();
    }
}
