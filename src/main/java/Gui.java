/*
 * Provides a Swing window for drawing and editing a weighted graph and for running graph
 * algorithms on it, all through a GraphAnwendung that owns the graph and a Darstellung that draws
 * it onto a fixed panel and keeps the set of highlighted nodes. Four toggle buttons set the
 * editing mode, and the panel's mouse handlers branch on that mode. A press records the start
 * point and sets the highlights, a drag moves nodes or previews an edge, and the release creates,
 * renames, reweights or removes nodes and edges. The algorithm buttons take the highlighted nodes
 * as their input, clear the graph's marks, call the matching GraphAnwendung method and report its
 * result in a message dialog. Every change ends in repaint(), and paint() then redraws the graph
 * and brings the toggle buttons in line with the mode.
 */
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.io.File;
import java.text.DecimalFormat;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

public class Gui extends JFrame {
  /**
   * The four mode values held in modus: select and move, add nodes, add edges, and delete.
   */
  private static final int AUSWAHL = 0;
  private static final int KNOTEN  = 1;
  private static final int KANTEN  = 2;
  private static final int LOESCHEN= 3;

  private GraphAnwendung anwendung;
  private Darstellung    darstellung;

  /**
   * Read by all three panel mouse handlers to decide what a gesture does, and by paint() to show
   * which toggle button is pressed.
   */
  private int           modus = AUSWAHL;
  /**
   * Panel coordinates of the last mouse press, kept so the drag and release handlers can find the
   * start node of an edge and tell a click from a drag.
   */
  private int           startx;
  private int           starty;
  /**
   * In select mode this is the node grabbed at the press, which drives dragging. In edge mode it
   * is the node under the cursor during a drag and the end node on release.
   */
  private VisualGraphNode aktuellerKnoten;
  private JToggleButton  jbKnoten   = new JToggleButton();
  private JToggleButton  jbKanten   = new JToggleButton();
  private JToggleButton  jbAuswahl  = new JToggleButton();
  private JToggleButton  jbLoeschen = new JToggleButton();
  private JButton        jbLaden    = new JButton();
  private JButton        jbSpeichern= new JButton();
  private JButton        jbNeu      = new JButton();
  private ImageIcon      jbKnotenIcon;
  private ImageIcon      jbKantenIcon;
  private ImageIcon      jbAuswahlIcon;
  private ImageIcon      jbLoeschenIcon;
  private ImageIcon      jbLadenIcon;
  private ImageIcon      jbSpeichernIcon;
  private ImageIcon      jbNeuIcon;
  /**
   * The graph is drawn on this panel. Its layout is null and it is double-buffered.
   */
  private JPanel         jpAusgabe  = new JPanel(null, true);
  private JCheckBox      jcbAutomatisch = new JCheckBox();
  private JButton        jbEulerkreis = new JButton();
  private JFileChooser   jfcOpenDialog = new JFileChooser();
  private JFileChooser   jfcSaveDialog = new JFileChooser();
  private JButton        jbResetMarks = new JButton();
  private JButton        jbTiefensuche = new JButton();
  private JButton        jbkuerzesterWeg = new JButton();
  private JButton        jbDijkstra = new JButton();
  private JButton        jbTravelingSalesman = new JButton();
  private JButton        jbTiefensucheStack = new JButton();
  private JButton        jbBreitensucheQueue = new JButton();

  public Gui(String title) {
    super(title);
    setDefaultCloseOperation(EXIT_ON_CLOSE);

    // The frame is placed at the screen centre. For example, a 1920 by 1080 screen gives x =
    // (1920-796)/2 = 562 and y = (1080-515)/2 = 282.
    int frameWidth = 796;
    int frameHeight = 515;
    setSize(frameWidth, frameHeight);
    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
    int x = (d.width-getSize().width)/2;
    int y = (d.height-getSize().height)/2;
    setLocation(x, y);
    Container cp = getContentPane();
    // With a null layout every component is placed by its setBounds call, and the window is later
    // made non-resizable so these positions stay valid.
    cp.setLayout(null);

    // The icons are loaded as resources next to this class through getClass().getResource, so the
    // image files must sit on the classpath in the same package as Gui.
    jbKnotenIcon    = new ImageIcon(getClass().getResource("Knoten.png"));
    jbKantenIcon    = new ImageIcon(getClass().getResource("Kanten.png"));
    jbAuswahlIcon   = new ImageIcon(getClass().getResource("Auswahl.png"));
    jbLoeschenIcon  = new ImageIcon(getClass().getResource("Loeschen.png"));
    jbLadenIcon     = new ImageIcon(getClass().getResource("Laden.png"));
    jbSpeichernIcon = new ImageIcon(getClass().getResource("Speichern.png"));
    jbNeuIcon       = new ImageIcon(getClass().getResource("Neu.png"));

    // The toolbar holds seven 43 by 41 buttons spaced 48 pixels apart, from x = 16 to x = 304. In
    // order they are New, Load, Save, Select, Node, Edge and Delete.
    jbKnoten.setBounds(208, 16, 43, 41);
    jbKnoten.setMargin(new Insets(2, 2, 2, 2));
    jbKnoten.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jbKnoten_ActionPerformed(evt);
      }
    });
    jbKnoten.setIcon(jbKnotenIcon);
    cp.add(jbKnoten);

    jbKanten.setBounds(256, 16, 43, 41);
    jbKanten.setMargin(new Insets(2, 2, 2, 2));
    jbKanten.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jbKanten_ActionPerformed(evt);
      }
    });
    jbKanten.setIcon(jbKantenIcon);
    cp.add(jbKanten);

    jbAuswahl.setBounds(160, 16, 43, 41);
    jbAuswahl.setMargin(new Insets(2, 2, 2, 2));
    jbAuswahl.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jbAuswahl_ActionPerformed(evt);
      }
    });
    jbAuswahl.setIcon(jbAuswahlIcon);
    cp.add(jbAuswahl);

    jbLoeschen.setBounds(304, 16, 43, 41);
    jbLoeschen.setMargin(new Insets(2, 2, 2, 2));
    jbLoeschen.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jbLoeschen_ActionPerformed(evt);
      }
    });
    jbLoeschen.setIcon(jbLoeschenIcon);
    cp.add(jbLoeschen);

    jbLaden.setBounds(64, 16, 43, 41);
    jbLaden.setMargin(new Insets(2, 2, 2, 2));
    jbLaden.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jbLaden_ActionPerformed(evt);
      }
    });
    jbLaden.setIcon(jbLadenIcon);
    cp.add(jbLaden);

    jbSpeichern.setBounds(112, 16, 43, 41);
    jbSpeichern.setMargin(new Insets(2, 2, 2, 2));
    jbSpeichern.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jbSpeichern_ActionPerformed(evt);
      }
    });
    jbSpeichern.setIcon(jbSpeichernIcon);
    cp.add(jbSpeichern);

    jbNeu.setBounds(16, 16, 43, 41);
    jbNeu.setMargin(new Insets(2, 2, 2, 2));
    jbNeu.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jbNeu_ActionPerformed(evt);
      }
    });
    jbNeu.setIcon(jbNeuIcon);
    cp.add(jbNeu);

    jpAusgabe.setBounds(16, 64, 600, 400);
    // Press, release and drag each get their own adapter. Together they make up the press, drag,
    // release sequence that the mode-specific handlers depend on.
    jpAusgabe.addMouseListener( new MouseAdapter() {
      public void mousePressed(MouseEvent evt) {
        jpAusgabe_MousePressed(evt);
      }
    });
    jpAusgabe.addMouseListener( new MouseAdapter() {
      public void mouseReleased(MouseEvent evt) {
        jpAusgabe_MouseReleased(evt);
      }
    });
    jpAusgabe.addMouseMotionListener( new MouseMotionAdapter() {
      public void mouseDragged(MouseEvent evt) {
        jpAusgabe_MouseDragged(evt);
      }
    });
    cp.add(jpAusgabe);

    // When this box is ticked, new node names and edge weights are chosen without asking. When it
    // is cleared, the node and edge handlers open an input dialog that offers the automatic value
    // as a default.
    jcbAutomatisch.setBounds(352, 16, 180, 20);
    jcbAutomatisch.setText("automatische Bezeichner");
    jcbAutomatisch.setSelected(true);
    cp.add(jcbAutomatisch);

    // The algorithm buttons form a column at x = 624, one every 32 pixels starting at y = 64.
    jbEulerkreis.setBounds(624, 96, 155, 25);
    jbEulerkreis.setText("Existenz Eulerkreis");
    jbEulerkreis.setMargin(new Insets(2, 2, 2, 2));
    jbEulerkreis.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jbEulerkreis_ActionPerformed(evt);
      }
    });
    cp.add(jbEulerkreis);

    jbResetMarks.setBounds(624, 64, 155, 25);
    jbResetMarks.setText("Hebe Markierung auf");
    jbResetMarks.setMargin(new Insets(2, 2, 2, 2));
    jbResetMarks.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jbResetMarks_ActionPerformed(evt);
      }
    });
    cp.add(jbResetMarks);

    jbTiefensuche.setBounds(624, 128, 155, 25);
    jbTiefensuche.setText("Tiefensuche");
    jbTiefensuche.setMargin(new Insets(2, 2, 2, 2));
    jbTiefensuche.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jbTiefensuche_ActionPerformed(evt);
      }
    });
    cp.add(jbTiefensuche);

    jbkuerzesterWeg.setBounds(624, 160, 155, 25);
    jbkuerzesterWeg.setText("kürzester Weg");
    jbkuerzesterWeg.setMargin(new Insets(2, 2, 2, 2));
    jbkuerzesterWeg.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jbkuerzesterWeg_ActionPerformed(evt);
      }
    });
    cp.add(jbkuerzesterWeg);

    jbDijkstra.setBounds(624, 192, 155, 25);
    jbDijkstra.setText("Dijkstra");
    jbDijkstra.setMargin(new Insets(2, 2, 2, 2));
    jbDijkstra.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jbDijkstra_ActionPerformed(evt);
      }
    });
    cp.add(jbDijkstra);

    jbTravelingSalesman.setBounds(624, 224, 155, 25);
    jbTravelingSalesman.setText("Traveling Salesman");
    jbTravelingSalesman.setMargin(new Insets(2, 2, 2, 2));
    jbTravelingSalesman.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jbTravelingSalesman_ActionPerformed(evt);
      }
    });
    cp.add(jbTravelingSalesman);

    jbTiefensucheStack.setBounds(624, 256, 155, 25);
    jbTiefensucheStack.setText("Tiefensuche (Stack)");
    jbTiefensucheStack.setMargin(new Insets(2, 2, 2, 2));
    jbTiefensucheStack.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jbTiefensucheStack_ActionPerformed(evt);
      }
    });
    cp.add(jbTiefensucheStack);

    jbBreitensucheQueue.setBounds(624, 288, 155, 25);
    jbBreitensucheQueue.setText("Breitensuche (Queue)");
    jbBreitensucheQueue.setMargin(new Insets(2, 2, 2, 2));
    jbBreitensucheQueue.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jbBreitensucheQueue_ActionPerformed(evt);
      }
    });
    cp.add(jbBreitensucheQueue);

    setResizable(false);
    // The window is shown before the display is built, because Component.getGraphics returns null
    // for a component that is not yet displayable, and Darstellung needs the panel's Graphics2D
    // and size.
    setVisible(true);
    anwendung = new GraphAnwendung();
    darstellung = new Darstellung(
      (Graphics2D)jpAusgabe.getGraphics(), jpAusgabe.getWidth(), jpAusgabe.getHeight(), anwendung.getGraph());
  }

  /**
   * Straight-line (Euclidean) distance between two points. The two overloads below apply it to
   * node coordinates.
   */
  private double abstand(double x1, double y1, double x2, double y2) {
    return Math.sqrt((x1-x2)*(x1-x2)+(y1-y2)*(y1-y2));
  }

  private double abstand(VisualGraphNode n1, VisualGraphNode n2) {
    return abstand(n1.getX(), n1.getY(), n2.getX(), n2.getY());
  }

  private double abstand(VisualGraphNode n, double x, double y) {
    return abstand(n.getX(), n.getY(), x, y);
  }

  /**
   * The window is painted first and then the graph is drawn onto the panel. The null check covers
   * paint calls that happen after setVisible but before the constructor has created darstellung.
   */
  public void paint(Graphics g) {
    super.paint(g);
    if (darstellung!=null) darstellung.darstellen();

    // Exactly one toggle button shows as selected, whichever matches the current mode. This is how
    // the button group is kept consistent on every repaint.
    jbKnoten.setSelected  (modus == KNOTEN);
    jbKanten.setSelected  (modus == KANTEN);
    jbAuswahl.setSelected (modus == AUSWAHL);
    jbLoeschen.setSelected(modus == LOESCHEN);
  }

  /**
    * Bezeichnung des Dialogs, der zum Öffnen dient.
    * Der Dateityp ist nicht eingeschränkt.
    * Als aktuelles Verzeichnis wird das Arbeitsverzeichnis
    * eingestellt.
    *
    * @return Dateiname der geöffneten Datei oder null bei Abbruch
    */
  public String jfcOpenDialogOpenFilename() {
    // The dialog always starts in the working directory from the user.dir property, even if an
    // earlier call went to another folder.
    jfcOpenDialog.setDialogTitle("Öffne Datei");
    jfcOpenDialog.setCurrentDirectory(
      new File(System.getProperty("user.dir")));
    if (jfcOpenDialog.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
      return jfcOpenDialog.getSelectedFile().getPath();
    else
      return null;
  }

  /**
    * Bezeichnung des Dialogs, der zum Speichern dient.
    * Der Dateityp ist nicht eingeschränkt.
    * Als aktuelles Verzeichnis wird das Arbeitsverzeichnis
    * eingestellt.
    *
    * @return Dateiname der gespeicherten Datei oder null bei Abbruch
    */
  public String jfcSaveDialogSaveFilename() {
    // Like the open dialog, this starts in user.dir and returns null when the user cancels.
    // Callers then skip the save.
    jfcSaveDialog.setDialogTitle("Speichere Datei");
    jfcSaveDialog.setCurrentDirectory(
      new File(System.getProperty("user.dir")));
    if (jfcSaveDialog.showSaveDialog(this) == JFileChooser.APPROVE_OPTION)
      return jfcSaveDialog.getSelectedFile().getPath();
    else
      return null;
  }



  /** Knoten Button */
  public void jbKnoten_ActionPerformed(ActionEvent evt) {
    // Each mode button only sets modus and repaints, and paint() then updates which toggle buttons
    // are selected.
    modus = KNOTEN;
    repaint();
  }


  /** Kanten/Bögen Button */
  public void jbKanten_ActionPerformed(ActionEvent evt) {
    modus = KANTEN;
    repaint();
  }


  /** Auswahl Button */
  public void jbAuswahl_ActionPerformed(ActionEvent evt) {
    modus = AUSWAHL;
    repaint();
  }


  /** Löschen Button */
  public void jbLoeschen_ActionPerformed(ActionEvent evt) {
    modus = LOESCHEN;
    repaint();
  }


  /** Panel */
  public void jpAusgabe_MousePressed(MouseEvent evt){
    // The press position is stored for the drag and release handlers, which compare against it.
    startx = evt.getX();
    starty = evt.getY();
    switch (modus) {
      case AUSWAHL:
      case LOESCHEN:
        // In select or delete mode without Ctrl, the highlights are cleared unless the pressed
        // node is already highlighted. Pressing a member of a highlighted group therefore keeps
        // the whole group, so it can be dragged together, while Ctrl adds nodes to the selection.
        if (!evt.isControlDown() && !darstellung.istHervorgehobenerKnoten(knotenNaheBei(startx, starty)))
          darstellung.hervorgehobeneKnotenZuruecksetzen();
        // This is null when no node lies within 20 pixels, and the drag handler then moves
        // nothing.
        aktuellerKnoten = knotenNaheBei(startx, starty);
        darstellung.hebeKnotenHervor(aktuellerKnoten);
        break;
      case KNOTEN:
        // In node mode, highlights are cleared on press so that only the node created on release
        // ends up highlighted.
        darstellung.hervorgehobeneKnotenZuruecksetzen();
        break;
      case KANTEN:
        // In edge mode, the start node alone is highlighted, and the drag handler adds the node
        // under the cursor as the second one.
        darstellung.hervorgehobeneKnotenZuruecksetzen();
        darstellung.hebeKnotenHervor(knotenNaheBei(startx, starty));
        break;
    }
    repaint();
  }


  /** Panel */
  public void jpAusgabe_MouseDragged(MouseEvent evt){
    int i;

    switch (modus) {
      case AUSWAHL:
        if (aktuellerKnoten != null) {
          // The offset from the grabbed node to the cursor is subtracted from every highlighted
          // node. The grabbed node therefore lands on the cursor and the others keep their
          // positions relative to it. For example, a node at (100,50) with the mouse at (104,53)
          // gives dx = -4 and dy = -3, so each highlighted node moves by (+4,+3).
          int dx = aktuellerKnoten.getX()-evt.getX();
          int dy = aktuellerKnoten.getY()-evt.getY();
          for (i = 0; i < darstellung.anzahlHervorgehobeneKnoten(); i++) {
            darstellung.hervorgehobeneKnoten()[i].setX(darstellung.hervorgehobeneKnoten()[i].getX()-dx);
            darstellung.hervorgehobeneKnoten()[i].setY(darstellung.hervorgehobeneKnoten()[i].getY()-dy);
          }
        repaint();
        }
        break;
      case KANTEN:
        // The start node is looked up again from the stored press position instead of being
        // cached.
        VisualGraphNode startKnoten = knotenNaheBei(startx, starty);
        // The highlights are only redone when the node under the cursor changes. When the cursor
        // is back on the start node, or over empty space that gives null, the last pair stays
        // highlighted.
        if (aktuellerKnoten != knotenNaheBei(evt.getX(), evt.getY())) {
          aktuellerKnoten = knotenNaheBei(evt.getX(), evt.getY());
          if (aktuellerKnoten != startKnoten) {
            darstellung.hervorgehobeneKnotenZuruecksetzen();
            darstellung.hebeKnotenHervor(startKnoten);
            darstellung.hebeKnotenHervor(aktuellerKnoten);
            repaint();
          }
        }
    }
  }


  /** Panel */
  public void jpAusgabe_MouseReleased(MouseEvent evt){
    String name;
    VisualGraphNode node;
    VisualGraphNode[] edge;

    switch (modus) {
      case AUSWAHL:
        // A double click edits the name of the node under the cursor or, if there is no node
        // there, the weight of the nearest edge. Cancelling either dialog returns null and leaves
        // the graph unchanged.
        if (evt.getClickCount() == 2) {
          node = knotenNaheBei(evt.getX(), evt.getY());
          if (node != null) {
            name = node.getName();
            name = JOptionPane.showInputDialog(this, "neuer Knotenname:", name);
            if (name != null) node.setName(name);
          } else {
            edge = kanteNaheBei(evt.getX(), evt.getY());
            if (edge != null) {
              double distance = anwendung.getGraph().getEdgeWeight(edge[0], edge[1]);
              String distanceString = JOptionPane.showInputDialog(this, "neues Kantengewicht:", distance+"");
              if (distanceString != null) {
                distance = Double.parseDouble(distanceString);
                // The new weight is applied by calling addEdge again with the same pair of nodes.
                anwendung.getGraph().addEdge(edge[0], edge[1], distance);
              }
            }
          }
        }
        repaint();
        break;
      case KNOTEN:
        // A release less than 5 pixels from the press counts as a click, and only a click creates
        // a node. A drag in node mode adds nothing.
        if (abstand(startx, starty, evt.getX(), evt.getY())<5) {
          name = naechsterFreierKnotenname();
          if (!jcbAutomatisch.isSelected())
            name = JOptionPane.showInputDialog(this, "Knotenname", name);
          // The name is null only when the user cancels the name dialog, and then no node is
          // added.
          if (name != null) {
            node = new VisualGraphNode(name, evt.getX(), evt.getY());
            anwendung.getGraph().addNode(node);
            // The new node is highlighted so that it can be used at once as the start node of a
            // search.
            darstellung.hebeKnotenHervor(node);
          }
        }
        repaint();
        break;
      case KANTEN:
        VisualGraphNode startKnoten;
        String distString;
        double dist;
        startKnoten = knotenNaheBei(startx, starty);
        aktuellerKnoten = knotenNaheBei(evt.getX(), evt.getY());
        // An edge is added only when both the press and the release are within 20 pixels of two
        // different nodes, so dragging from a node back onto itself adds nothing.
        if (aktuellerKnoten != null && startKnoten !=null && aktuellerKnoten != startKnoten) {
          // The default weight is the pixel distance divided by 10 and rounded. For example, nodes
          // at (0,0) and (30,40) are 50 pixels apart, which gives a weight of 5.0.
          dist = (int)Math.round(abstand(startKnoten, aktuellerKnoten)/10.);
          if (!jcbAutomatisch.isSelected()) {
            distString = JOptionPane.showInputDialog(this, "Kantengewicht:", dist+"");
            if (distString != null) dist = Double.parseDouble(distString);
          }
          anwendung.getGraph().addEdge(startKnoten, aktuellerKnoten, dist);
        }
        darstellung.hervorgehobeneKnotenZuruecksetzen();
        repaint();
        break;
      case LOESCHEN:
        // Deleting also needs a click, not a drag. A node within reach is removed in preference to
        // an edge, and only when there is none is the nearest edge removed.
        if (abstand(startx, starty, evt.getX(), evt.getY())<5) {
          node = knotenNaheBei(evt.getX(), evt.getY());
          if (node != null)
            anwendung.getGraph().removeNode(node);
          else {
            edge = kanteNaheBei(evt.getX(), evt.getY());
            if (edge != null)
              anwendung.getGraph().removeEdge(edge[0], edge[1]);
          }
        }
        darstellung.hervorgehobeneKnotenZuruecksetzen();
        repaint();
        break;
    }
  }

  /**
   * Returns the first capital letter A to Z that is not yet a node name. For example, with A, B
   * and C present it returns "D". Once all 26 letters are taken, every further node gets "?".
   */
  private String naechsterFreierKnotenname() {
    char c;
    for (c='A'; c<='Z'; c++)
      if (!anwendung.getGraph().hasNode(""+c))
        return ""+c;
    return "?";
  }

  /**
   * Searches all nodes for the one nearest to (x,y) whose distance is strictly below 20 pixels,
   * and returns null if there is none. For example, nodes at distances 12 and 7 give the one at 7,
   * and a single node at exactly 20 gives null.
   */
  private VisualGraphNode knotenNaheBei(int x, int y) {
    VisualGraphNode node;
    VisualGraphNode result;
    double mindist;
    double dist;
    List nodes;

    result = null;
    // The 20-pixel limit doubles as the starting value of mindist, so it is both the acceptance
    // radius and the first bound that each distance has to beat.
    mindist = 20;
    nodes = anwendung.getGraph().getNodes();
    // The list is walked with its own cursor methods: toFirst, then hasAccess, getObject and next
    // until access ends.
    nodes.toFirst();
    while ( nodes.hasAccess() ) {
      node = (VisualGraphNode)nodes.getObject();
      dist = abstand(node, x, y);
      if (dist<mindist) {
        mindist = dist;
        result = node;
      }
      nodes.next();
    }
    return result;
  }

  /**
   * Finds the edge whose midpoint is nearest to (x,y) and within 20 pixels, returning its two end
   * nodes as a two-element array in the order (node, neighbour), or null if there is none.
   */
  private VisualGraphNode[] kanteNaheBei(int x, int y) {
    VisualGraphNode[] result;
    VisualGraphNode   node;
    VisualGraphNode   adjnode;
    List              nodes;
    List              adjnodes;
    int               mx;
    int               my;
    double            mindist;
    double            dist;

    result = null;
    nodes  = anwendung.getGraph().getNodes();
    mindist = 20;
    nodes.toFirst();
    while ( nodes.hasAccess() ) {
      node = (VisualGraphNode)nodes.getObject();
      adjnodes = anwendung.getGraph().getNeighbours(node);
      adjnodes.toFirst();
      while ( adjnodes.hasAccess() ) {
        adjnode = (VisualGraphNode)adjnodes.getObject();
        // nur wenn eine Kante von node zu adjnode vorhanden ist;
        // als Lage der Kante gilt ihr Mittelpunkt
        if ( anwendung.getGraph().hasEdge(node, adjnode) ) {
          // The midpoint uses integer division. For example, ends at (10,10) and (31,50) give
          // (20,30).
          mx = (node.getX()+adjnode.getX())/2;
          my = (node.getY()+adjnode.getY())/2;
          dist = abstand(x, y, mx, my);
          if (dist<mindist) {
            mindist = dist;
            // A new array is created for each closer match, so the result always holds the best
            // pair found so far.
            result = new VisualGraphNode[2];
            result[0] = node;
            result[1] = adjnode;
          }
        }
        adjnodes.next();
      }
      nodes.next();
    }
    return result;
  }


  /** Existenz Eulerkreis Button */
  public void jbEulerkreis_ActionPerformed(ActionEvent evt) {
    // The outcome depends only on eulerkreis(). The message for the negative case tells the user
    // that the nodes with odd degree are marked.
    if (anwendung.eulerkreis())
      JOptionPane.showMessageDialog(this, "Es existiert ein Eulerkreis");
    else
      JOptionPane.showMessageDialog(this, "Es existiert kein Eulerkreis,\nda es Knoten mit unegeradem Grad gibt.\nDiese sind markiert.");
  }


  /** Laden Button */
  public void jbLaden_ActionPerformed(ActionEvent evt) {
    String dateiname = jfcOpenDialogOpenFilename();
    if (dateiname != null) {
      // After loading, the display is given anwendung's current graph, and highlights that point
      // to nodes of the old graph are dropped.
      anwendung.laden(dateiname);
      darstellung.setzeGraph(anwendung.getGraph());
      darstellung.hervorgehobeneKnotenZuruecksetzen();
    }
    repaint();
  }


  /** Speichern Button */
  public void jbSpeichern_ActionPerformed(ActionEvent evt) {
    String dateiname = jfcSaveDialogSaveFilename();
    if (dateiname != null) {
      anwendung.speichern(dateiname);
      // Highlights are cleared only when the user confirmed a file name.
      darstellung.hervorgehobeneKnotenZuruecksetzen();
    }
    repaint();
  }


 /** Hebe Markierung auf Button */
  public void jbResetMarks_ActionPerformed(ActionEvent evt) {
    // This clears the marks stored in the graph, not the highlights held by the display.
    anwendung.getGraph().resetMarks();
    repaint();
  }


  /** Tiefensuche Button */
  public void jbTiefensuche_ActionPerformed(ActionEvent evt) {
    // The search needs exactly one highlighted node, which is used as the start. Marks left by
    // earlier runs are cleared first, so after the run the marked nodes are exactly those that
    // this search reached.
    if (darstellung.anzahlHervorgehobeneKnoten() != 1)
      JOptionPane.showMessageDialog(this, "Bitte markieren Sie den Startknoten");
    else {
      anwendung.getGraph().resetMarks();
      // The string returned by tiefensuche is shown as the visiting order.
      String besuchsreihenfolge = anwendung.tiefensuche(darstellung.hervorgehobeneKnoten()[0]);
      JOptionPane.showMessageDialog(this, "Die Tiefensuche ist beendet,\ndie markierten Knoten wurden erreicht.\nBesuchsreihenfolge: "+besuchsreihenfolge);
    }
  }


  /** Tiefensuche (Stack) Button */
  public void jbTiefensucheStack_ActionPerformed(ActionEvent evt) {
    // Same start-node rule as the other depth-first button, but the result shown is the list of
    // edges that tiefensucheStack returns.
    if (darstellung.anzahlHervorgehobeneKnoten() != 1)
      JOptionPane.showMessageDialog(this, "Bitte markieren Sie den Startknoten");
    else {
      anwendung.getGraph().resetMarks();
      String verwendeteKanten = anwendung.tiefensucheStack(darstellung.hervorgehobeneKnoten()[0]);
      JOptionPane.showMessageDialog(this, "Die Tiefensuche ist beendet,\ndie markierten Knoten wurden erreicht.\nVerwendete Kanten: "+verwendeteKanten);
    }
  }


  /** Breitensuche (Queue) Button */
  public void jbBreitensucheQueue_ActionPerformed(ActionEvent evt) {
    // Same precondition and flow as the stack-based depth-first search, with breitensucheQueue
    // supplying the used edges.
    if (darstellung.anzahlHervorgehobeneKnoten() != 1)
      JOptionPane.showMessageDialog(this, "Bitte markieren Sie den Startknoten");
    else {
      anwendung.getGraph().resetMarks();
      String verwendeteKanten = anwendung.breitensucheQueue(darstellung.hervorgehobeneKnoten()[0]);
      JOptionPane.showMessageDialog(this, "Die Breitensuche ist beendet,\ndie markierten Knoten wurden erreicht.\nVerwendete Kanten: "+verwendeteKanten);
    }
  }


  /** kürzester Weg Button */
  public void jbkuerzesterWeg_ActionPerformed(ActionEvent evt) {
    double minDistance;
    // Needs exactly two highlighted nodes, which are passed as start and target in the order the
    // display returns them. Ctrl-clicking in select mode is how a second node gets highlighted.
    if (darstellung.anzahlHervorgehobeneKnoten() != 2)
      JOptionPane.showMessageDialog(this, "Bitte markieren zwei Knoten (Strg-Taste verwenden)");
    else {
      anwendung.getGraph().resetMarks();
      minDistance = anwendung.kuerzesterWeg(darstellung.hervorgehobeneKnoten()[0], darstellung.hervorgehobeneKnoten()[1]);
      // The pattern "#0.0" always prints one decimal and at least one integer digit. For example,
      // 12 gives "12.0" and 7.26 gives "7.3".
      String s = new DecimalFormat("#0.0").format(minDistance);
      JOptionPane.showMessageDialog(this, "Die Suche ist beendet,\ndie minimale Distanz beträgt "+s);
    }
  }


  /** Dijkstra Button */
  public void jbDijkstra_ActionPerformed(ActionEvent evt) {
    String s;
    // Takes the same two highlighted nodes as the shortest-distance button, but shows the path
    // description string from dijkstra instead of a number.
    if (darstellung.anzahlHervorgehobeneKnoten() != 2)
      JOptionPane.showMessageDialog(this, "Bitte markieren zwei Knoten (Strg-Taste verwenden)");
    else {
      anwendung.getGraph().resetMarks();
      s = anwendung.dijkstra(darstellung.hervorgehobeneKnoten()[0], darstellung.hervorgehobeneKnoten()[1]);
      JOptionPane.showMessageDialog(this, "Die Suche ist beendet,\nder Minimale Weg lautet:\n"+s);
    }
  }


  /** Traveling Salesman Button */
  public void jbTravelingSalesman_ActionPerformed(ActionEvent evt) {
    double minDistance;
    // This algorithm takes no highlighted input. It runs on the whole graph once the marks are
    // cleared, and the round-trip length is formatted like the shortest distance.
    anwendung.getGraph().resetMarks();
    minDistance = anwendung.travelingSalesmanProblem();
    String s = new DecimalFormat("#0.0").format(minDistance);
    JOptionPane.showMessageDialog(this, "Die Suche nach einem Rundweg ist beendet,\ndie minimale Distanz beträgt "+s);
  }


  /** Neu Button */
  public void jbNeu_ActionPerformed(ActionEvent evt) {
    // The graph is replaced only on Yes. A new GraphAnwendung is created and its graph is handed
    // to the existing display, which keeps the same panel and Graphics.
    if (JOptionPane.showConfirmDialog(this, "Aktuellen Graphen verwerfen?", "Graph verwerfen", JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION) {
      anwendung = new GraphAnwendung();
      darstellung.setzeGraph(anwendung.getGraph());
      darstellung.hervorgehobeneKnotenZuruecksetzen();
    }
    repaint();
  }

  public static void main (String args[]) {
    // The constructor builds and shows the window by itself, so main only has to create it.
    new Gui("Graphen nach Zentralabitur NRW");
  }
}
