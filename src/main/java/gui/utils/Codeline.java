package gui.utils;

import gui.AlgorithmPanel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;

//------------------------------------------------------------
/**
 * This class parses indentation and keywords in a coding line.
 * This class ISN'T dependent on any enviroment and
 * doesn't do any output. This must be done by calling
 * methods or first getting required information using
 * this class.
 * After the first call of getParagraphs() or getStyles()
 * parsing is complete. To obtain all information about
 * the line call getParagraphs() and getStyles() and then
 * write each paragraph with required style to the output.
 */
public class Codeline {
//------------------------------------------------------------
  public static String[] KEYWORDS = {"begin", "end", "if", "then",
                                     "else", "procedure", "while", "do"};
//------------------------------------------------------------
  protected String codeline;
  /**
   * Parsing runs at most once; both lists are filled lazily on first access.
   */
  protected boolean parsed = false;

  protected ArrayList<String> paragraph = new ArrayList<String>();
  protected ArrayList<String> style = new ArrayList<String>();
  
  protected List<String> keyList;
//------------------------------------------------------------
  /**
   * Creates a new Codeline object for the given line of code.
   * @param the code line to be parsed.
   */
  public Codeline(String codeline) {
    this.codeline = codeline;
    // Keywords match only whole tokens with exact case.
    keyList = Arrays.asList(KEYWORDS);
  }
//------------------------------------------------------------
  /**
   * Parse the codeline and create the structs.
   */
  protected void parse() {
    if(parsed) return;
    // Each leading space becomes its own four-space paragraph, so "  if" yields two indent
    // paragraphs. Tabs are not counted.
    for(int i = 0; (i < codeline.length()) && (codeline.charAt(i) == ' '); i++) {
      paragraph.add("    ");
      style.add(AlgorithmPanel.NORMAL);
    }
    // Splitting on whitespace collapses inner spacing; every word is re-emitted with a single
    // leading space.
    StringTokenizer tok = new StringTokenizer(codeline);
    boolean comment = false;
    while(tok.hasMoreTokens()) {
      String word = tok.nextToken();
      // Once a token starts with "//", it and every following token are styled as comment, and
      // keywords are no longer recognised.
      if(word.startsWith("//"))
        comment = true;
      if(comment) {
        style.add(AlgorithmPanel.COMMENT);
        paragraph.add(" " + word);
        continue;
      }
      if(keyList.contains(word))
        style.add(AlgorithmPanel.KEYWORD);
      else
        style.add(AlgorithmPanel.NORMAL);
      /* Strip a leading underscore from the displayed word */
      if(word.startsWith("_") && (word.length() > 1))
        word = word.substring(1);
      paragraph.add(" " + word);
    }
    // Every paragraph is added together with its style, so index i of both arrays always describes
    // the same text.
    style.add(AlgorithmPanel.NORMAL);
    paragraph.add("\n");
    parsed = true;
  }
//------------------------------------------------------------
  /**
   * Gets the paragraphs of the line. Each paragraph is one
   * part of text separated by keywords or special signs.
   * If this method is called and the line hasn't been parsed
   * yet it is done before returning the results.
   * @return array of paragraphs to output.
   */
  public String[] getParagraphs() {
    if(!parsed)
      parse();
    // Each call returns a fresh array.
    return paragraph.toArray(new String[paragraph.size()]);
  }
//------------------------------------------------------------
  /**
   * Gets the styles of the line. Each style index of this
   * array specifies style of corresponding index at the array
   * of paragraphs.
   * If this method is called and the line hasn't been parsed
   * yet it is done before returning the results.
   * @return array of styles to output.
   */
  public String[] getStyles() {
    if(!parsed)
      parse();
    return style.toArray(new String[style.size()]);
  }

//------------------------------------------------------------
}
//------------------------- End of Codeline class ---
