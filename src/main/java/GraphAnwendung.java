/*
 * Keeps one graph and runs file storage and classic graph algorithms on it. Graphs are saved and
 * loaded as "Node name,x,y" lines followed by "Edge a,b,weight" lines. The algorithms walk
 * neighbour lists and use each node's mark flag as visited state. Only eulerkreis resets marks
 * itself, so marks and Dijkstra distances left by an earlier run affect the other methods unless
 * they are cleared first.
 */
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class GraphAnwendung {
	private Graph graph = new Graph();

	public Graph getGraph() {
		return graph;
	}

	public void speichern(String dateiname) {
		try {
			FileWriter w = new FileWriter(dateiname);
			List nodes = this.graph.getNodes();
			for(nodes.toFirst();nodes.hasAccess();nodes.next()) {
				VisualGraphNode node = (VisualGraphNode)nodes.getObject();
				// All node lines are written before any edge line, so on loading both ends of an
				// edge already exist when getNode looks them up.
				String knotenZeile = "Node " + node.getName() + "," + node.getX() + "," + node.getY() + "\n";
				w.write(knotenZeile);				
			}
			for(nodes.toFirst();nodes.hasAccess();nodes.next()) {
				VisualGraphNode node = (VisualGraphNode)nodes.getObject();
				List neighbours = this.graph.getNeighbours(node);
				for(neighbours.toFirst();neighbours.hasAccess();neighbours.next()) {
					VisualGraphNode neighbour = (VisualGraphNode)neighbours.getObject();
					if (this.graph.hasEdge(node, neighbour)) {
						String kantenZeile = "Edge " + node.getName() + "," + neighbour.getName() + "," +this.graph.getEdgeWeight(node, neighbour) +"\n";
						w.write(kantenZeile);
					}
				}
			}
			w.close();
		} catch (IOException error) {
			System.err.println(error.toString());
		}
	}

	public void laden(String dateiname) {
		try {
			FileReader r = new FileReader(dateiname);
			BufferedReader bf = new BufferedReader(r);
			this.graph = new Graph();
			String s = bf.readLine();
			while(s != null) {
				if (s.startsWith("Node")) {
					// substring(5) drops the five characters of the "Node " prefix and leaves
					// "name,x,y".
					s = s.substring(5);
					String[] knotenteile = s.split(",");
					VisualGraphNode node = new VisualGraphNode(knotenteile[0],Integer.parseInt(knotenteile[1]),Integer.parseInt(knotenteile[2]));
					this.graph.addNode(node);
					System.out.println(node.getName() + "," + node.getX() + "," + node.getY());
				} else if (s.startsWith("Edge")) {
					s = s.substring(5);
					String[] kantenteile = s.split(",");
					VisualGraphNode node1 = (VisualGraphNode)this.graph.getNode(kantenteile[0]);
					VisualGraphNode node2 = (VisualGraphNode)this.graph.getNode(kantenteile[1]);
					double distance = Double.parseDouble(kantenteile[2]);
					this.graph.addEdge(node1, node2, distance);
				}
				s = bf.readLine();
			}
			r.close();
		} catch (IOException error) {
			System.err.println(error.toString());
		}
	}

	public boolean eulerkreis() {
		boolean result = true;

		this.graph.resetMarks();

        List nodes = this.graph.getNodes();
        for(nodes.toFirst();nodes.hasAccess();nodes.next()) {
        	int grad = 0;
            GraphNode node = (GraphNode)nodes.getObject();
            List neighbours = this.graph.getNeighbours(node);
            for(neighbours.toFirst();neighbours.hasAccess();neighbours.next()) {
            	grad++;
            }            
            // An odd degree rules out an Euler circuit; for example, three neighbours give 3 % 2 =
            // 1. The node is also marked, and Darstellung draws marked nodes with a red fill.
            if (grad % 2 != 0) {
            	result = false;
            	node.mark();
            }
        }
        return result;
	}

	/**
	 * Recursive depth-first search that returns node names concatenated in visiting order. For
	 * example, start A with unmarked neighbours B then C, where B does not reach C, gives "ABC".
	 * It returns early once every node is marked, and it skips nodes that were marked before the
	 * call.
	 */
	public String tiefensuche(GraphNode start) {
		start.mark();
		if (this.graph.allNodesMarked()) {
			return start.getName();
		}
		String result = start.getName();
        List neighbours = this.graph.getNeighbours(start);
        for(neighbours.toFirst();neighbours.hasAccess();neighbours.next()) {
        	GraphNode neighbour = (GraphNode)neighbours.getObject();
            if (!neighbour.isMarked()) {
            	result = result + tiefensuche(neighbour);
            }
        }
		return result;
	}

	/**
	 * Exhaustive search over simple paths. start stays marked only while it lies on the current
	 * path, so later branches may pass through it again. Reaching ziel, compared by name, offers
	 * the accumulated length. For A-B 2, B-C 3 and A-C 7, the paths give 5 and 7, and 5 is kept.
	 * With no path the result stays Double.MAX_VALUE.
	 */
	private double kuerzesterWeg(GraphNode start, GraphNode ziel, double minDistanz, double distanz) {
		if (start.getName().equals(ziel.getName())) {
			if (distanz < minDistanz) {
				return distanz;
			}
			return minDistanz;
		}
		start.mark();
        List neighbours = this.graph.getNeighbours(start);
        for(neighbours.toFirst();neighbours.hasAccess();neighbours.next()) {
        	GraphNode neighbour = (GraphNode)neighbours.getObject();
            if (!neighbour.isMarked()) {
            	minDistanz = kuerzesterWeg(neighbour,ziel,minDistanz,distanz+this.graph.getEdgeWeight(start, neighbour));
            }
        }
        start.unmark();
		return minDistanz;
	}

	public double kuerzesterWeg(GraphNode start, GraphNode ziel) {
		return kuerzesterWeg(start, ziel, Double.MAX_VALUE,0.0);
	}

	public String dijkstra(GraphNode start, GraphNode ziel) {
		// Every node must be a DijkstraNode. The start is looked up by name and gets distance 0.
		DijkstraNode minNode = (DijkstraNode)this.graph.getNode(start.getName());
		minNode.setDistance(0.0);
		minNode.setParent(null);
		List nodelist = this.graph.getNodes();
		// Each pass fixes the unmarked node with the smallest tentative distance by marking it,
		// then relaxes that node's unmarked neighbours.
		while (!this.graph.allNodesMarked()) {
			//Suche unmarkierten Knoten mit geringster Distanz
			double minDist = Double.MAX_VALUE;
			for(nodelist.toFirst();nodelist.hasAccess();nodelist.next()) {
				DijkstraNode act = (DijkstraNode)nodelist.getObject();
				if ((!act.isMarked()) && (act.getDistance()<minDist)) {
					minNode = act;
					minDist = minNode.getDistance();
				}
			}
			//Restliche Knoten sind nicht erreichbar
			if (minDist == Double.MAX_VALUE) {
				break;
			}
			//Markiere diesen Knoten
			minNode.mark();
			//Suche alle nicht markierten Nachbarn dieses Knotens 
			List neighbours = this.graph.getNeighbours(minNode);
			for(neighbours.toFirst();neighbours.hasAccess();neighbours.next()) {
				DijkstraNode act = (DijkstraNode)neighbours.getObject();
				if (!act.isMarked()) {
					// For example, distance 2 at minNode plus an edge weight of 3 gives 5, which
					// replaces 7 at act and makes minNode its parent.
					if ((minNode.getDistance()+this.graph.getEdgeWeight(minNode, act))<act.getDistance()) {
						act.setDistance(minNode.getDistance()+this.graph.getEdgeWeight(minNode, act));
						act.setParent(minNode);
					}
				}					
			}
		}
		// The path is rebuilt backwards from ziel by prepending each parent, for example "A-B-C
		// (5.0)". An unreached ziel yields only its own name with Double.MAX_VALUE.
		DijkstraNode act = (DijkstraNode)this.graph.getNode(ziel.getName());
		act.mark();
		String returnValue = act.getName() + " (" + act.getDistance() + ")";
		while(act.getParent() != null) {
			act = act.getParent();
			returnValue = act.getName() + "-" + returnValue;
		}
		return returnValue;
	}

	/**
	 * Brute-force round trip: akt stays marked while it is on the current path. Once every node is
	 * marked and an edge leads back to ziel, the closed tour length becomes a candidate minimum.
	 * Returns Double.MAX_VALUE if no tour closes.
	 */
	private double travelingSalesmanProblem(GraphNode akt, GraphNode ziel, double minDistanz, double distanz) {
		akt.mark();
		if (this.graph.allNodesMarked() && this.graph.hasEdge(akt, ziel)) {
			double edgeweight = this.graph.getEdgeWeight(akt, ziel);
			if ( distanz + edgeweight < minDistanz) {
				minDistanz = distanz + edgeweight;
			}
		} else {
	        List neighbours = this.graph.getNeighbours(akt);
	        for(neighbours.toFirst();neighbours.hasAccess();neighbours.next()) {
	        	GraphNode neighbour = (GraphNode)neighbours.getObject();
	            if (!neighbour.isMarked()) {
	            	minDistanz = travelingSalesmanProblem(neighbour,ziel,minDistanz,distanz + this.graph.getEdgeWeight(akt, neighbour));
	            }
	        }
		}
		akt.unmark();
		return minDistanz;
	}

	public double travelingSalesmanProblem() {
		List nodes = this.graph.getNodes();
		nodes.toFirst();
		GraphNode ziel = (GraphNode)nodes.getObject();
		return travelingSalesmanProblem(ziel,ziel,Double.MAX_VALUE,0.0);
	}

	/**
	 * Iterative depth-first search that lists tree edges as "X-Y, " pairs. The top node stays on
	 * the stack until it has no unmarked neighbour. Each node is marked when it is pushed, so no
	 * node is pushed twice.
	 */
	public String tiefensucheStack(GraphNode start) {
		Stack s = new Stack();
		String result = "";
		s.push(start);
		start.mark();
		while (!s.isEmpty()) {
			GraphNode aktknoten = (GraphNode)s.top();
	        List neighbours = this.graph.getNeighbours(aktknoten);
	        neighbours.toFirst();
	        while (neighbours.hasAccess() && ((GraphNode)neighbours.getObject()).isMarked()) {
	        	neighbours.next();
	        }
	        if (!neighbours.hasAccess()) {
	        	s.pop();
	        } else {
	        	GraphNode nachbarknoten = (GraphNode)neighbours.getObject();
	        	nachbarknoten.mark();
	        	result = result + aktknoten.getName() + "-" + nachbarknoten.getName() + ", ";
	        	s.push(nachbarknoten);
	        }
		}
		return result;
	}

	/**
	 * Uses the same scheme with a queue. The front node enqueues one unmarked neighbour per pass
	 * until it has none left, then it is dequeued, which lists the edges in breadth-first order.
	 */
	public String breitensucheQueue(GraphNode start) {
		Queue q = new Queue();
		String result = "";
		q.enqueue(start);
		start.mark();
		while (!q.isEmpty()) {
			GraphNode aktknoten = (GraphNode)q.front();
	        List neighbours = this.graph.getNeighbours(aktknoten);
	        neighbours.toFirst();
	        while (neighbours.hasAccess() && ((GraphNode)neighbours.getObject()).isMarked()) {
	        	neighbours.next();
	        }
	        if (!neighbours.hasAccess()) {
	        	q.dequeue();
	        } else {
	        	GraphNode nachbarknoten = (GraphNode)neighbours.getObject();
	        	nachbarknoten.mark();
	        	result = result + aktknoten.getName() + "-" + nachbarknoten.getName() + ", ";
	        	q.enqueue(nachbarknoten);
	        }
		}
		return result;
	}
}
