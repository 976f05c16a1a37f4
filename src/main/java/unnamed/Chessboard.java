/*
 * Runs the board of a pair-matching tile puzzle: two pieces of the same kind are removed when a
 * route of at most three straight segments through empty cells joins them. data holds the kind in
 * each cell (-1 for empty), and borderedData mirrors it inside a ring of empty cells so routes may
 * pass round the board edge; any emptying or moving of cells must reach borderedData before the
 * next path search. init fills the grid at random and paints it into an off-screen image, then
 * handleTap and the key states feed update, which moves two cursors, tests the pair with findPath,
 * clears it and, on levels 2 to 7, shifts pieces into the gap. After each test the board is
 * checked for being empty or stuck, a stuck board is reshuffled, and paint draws the image, the
 * cursor frames and, for a few frames, the route.
 */
package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Chessboard {

   /**
    * Cell size in pixels; every drawing method and handleTap turn between pixels and cells with
    * these two values.
    */
   public static int cellWidth = 20;      //width of one puzzle
   public static int cellHeight = 24;     //height of one puzzle
   /**
    * Pixel origin of cell (0,0); with leftScreen = 10 and cellWidth = 20, column 3 starts at x =
    * 70.
    */
   public static int leftScreen = 0;    //left position of puzzle board
   public static int topScreen = 0;     //top position of puzzle board
   /**
    * Both start at 0 and must be set before init, because randomizeBoard sizes data and
    * borderedData from them when it runs.
    */
   public static int cols = 0;      //the number of columns
   public static int rows = 0;                 //the number of rows
   /**
    * Also the number of piece images loaded. With four pieces per kind at most 132 cells get
    * filled; an 8 by 10 board (80 cells) uses kinds 0 to 19 only.
    */
   private static int pieceCount = 33;     //the number of piece kinds
   /**
    * Only sizes the first path array; update then replaces path with whatever findSelectedPath
    * returns.
    */
   private static int maxPath = 100;

   // pair found by findMatch, used by showHint
   private int hintFirstRow;
   private int hintFirstCol;
   private int hintSecondRow;
   private int hintSecondCol;

   /**
    * Indexed [row][col]; a value of 0 or more is a piece kind and also the index into imgPicture,
    * -1 is an empty cell.
    */
   private int data[][];          // the matrix of puzzle 
   /**
    * Size (rows + 2) by (cols + 2): board cell (r, c) sits at (r + 1, c + 1), and the outer ring
    * stays -1 so routes can run round the outside.
    */
   private int borderedData[][];        // the extended matrix of puzzle 
   /**
    * Horizontal locations are columns and vertical ones rows. step 1 means the first cursor is
    * moving, step 2 the second; step 3 exists only briefly inside update while a pair is tested.
    */
   private int selectFirstHorizontalLocation, selectFirstVerticalLocation, selectSecondHorizontalLocation, selectSecondVerticalLocation, step;
   /**
    * Set by update after a successful match; paint then shows the route until drawCount reaches 5.
    */
   private boolean pathShown = false;      //the variable indicate drawing pictures
   /**
    * Loaded on demand by loadPieceImages and dropped again after painting on levels 0 and 1.
    */
   private Image imgPicture[] = null;
   private Image imgBorder = null;
   /**
    * Seeded in the constructor and shared by randomizeBoard and shuffleArray.
    */
   private Random random;
   /**
    * After a match it holds the two corner points returned by findPath, in borderedData
    * coordinates; drawPath reads entries 0 and 1.
    */
   private Point[] path;
   /**
    * Off-screen picture of the whole board; pieces are drawn into it once and then patched cell by
    * cell as pieces are cleared or shifted.
    */
   public Image imgChessboard = null;
   public Graphics boardGraphics = null;
   /**
    * True between showHint and the next select; while it is set, handleTap only accepts taps on
    * the two hinted cells.
    */
   private boolean helping = false;
   /**
    * Allows one hint per match: showHint clears it and a successful match or init sets it again.
    */
   private boolean canhint = true;
   /**
    * Counts paint calls while a route is shown; paint resets it to 0 when the route display ends.
    */
   public int drawCount = 0;

   public Chessboard() {
      random = new Random();
      path = new Point[maxPath];

      // Seeding with the current time gives each run a different layout.
      random.setSeed(System.currentTimeMillis());
   }

   /**
    * Needs rows, cols, leftScreen and topScreen set first, since it fills and draws a grid of that
    * size; it can be called again for a new board.
    */
   public final void init() {
      try {
         // On a repeat call imgBorder is dropped too, so the check below loads the frame image
         // again.
         if (imgChessboard != null) {
            imgBorder = null;
            boardGraphics = null;
         }
         // The buffer covers the whole screen, so the area around the board is also black.
         imgChessboard = Image.createImage(GameCanvas.screenWidth, GameCanvas.screenHeight);
         boardGraphics = imgChessboard.getGraphics();
         boardGraphics.setColor(0);
         boardGraphics.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      } catch (Exception ex) {
         // On failure boardGraphics may stay null, and later drawing into it would fail, so this
         // message is the first sign of trouble.
         System.out.println("Create buffer fail " + ex.toString());
      }
      if (imgBorder == null) {
         try {
            imgBorder = Image.createImage("/image/select.png");
         } catch (Exception ex) {
            System.out.println("Load image select fail");
         }
      }


      System.out.println("randomMatrix");
      // Must come before paintBoard, which draws from data.
      randomizeBoard(); //random matrix 


      System.out.println("paintChessboard");
      paintBoard();   //draw chessboard

      // Both cursors start on the top-left cell with step 1, so the next select picks the first
      // piece.
      selectSecondVerticalLocation = selectFirstVerticalLocation = selectSecondHorizontalLocation = selectFirstHorizontalLocation = 0;
      step = 1;
      canhint = true;
      pathShown = false;
      System.out.println("End init Chessboard");
   } //end init

   /**
    * Does nothing when the images are already loaded. Kind i uses file number i + 1, and a failing
    * load stops the loop, leaving the remaining entries null.
    */
   private void loadPieceImages() {
      if (imgPicture == null) {

         imgPicture = new Image[pieceCount];
         int i = 0;
         try {
            for (i = 0; i < imgPicture.length; i++) {
               imgPicture[i] = Image.createImage("/image/pieces" + (i + 1) + ".png");

            } // end for()

         } // end try
         catch (Exception ex) {
            System.out.println("Load image pieces fail" + ex.toString());
         }
      }
   }

   /**
    * Places four pieces of each kind, kind by kind, into random empty cells until the board is
    * full or the kinds run out; cells beyond 4 * pieceCount stay -1.
    */
   private void randomizeBoard() {
      data = new int[rows][cols];

      // The ring and every inner cell start empty; only placed pieces are written over them below.
      borderedData = new int[rows + 2][cols + 2];
      for (int i = 0; i < rows; ++i) {
         for (int j = 0; j < cols; ++j) {
            data[i][j] = -1;                 // the different value indicate the "empty" cell
         }
      }
      for (int i = 0; i < rows + 2; ++i) {
         for (int j = 0; j < cols + 2; ++j) {
            borderedData[i][j] = -1;               // the different value indicate the "empty" cell
         }
      }

      // With 5 rows and 5 columns this is 25, so kinds 0 to 5 get four pieces each and kind 6 gets
      // just one before the count reaches 0.
      int puzzlesNumberLeft = cols * rows;   //the number of empty cells left
      for (int i = 0; i < pieceCount; ++i) {
         for (int j = 0; j < 4; j++) // 4 pieces of each kind
         {
            if (puzzlesNumberLeft <= 0) {
               return;
            }

            // Picks the idx-th empty cell, counted from 1 in row-major order, among the cells
            // still free, and lowers the free count for the next piece. With 6 cells free and
            // nextInt returning 2, idx is 3 and the scan below stops on the third empty cell.
            int idx = random.nextInt(puzzlesNumberLeft--) + 1;

            boolean arranged = false;
            for (int s = 0; s < rows && !arranged; ++s) {
               for (int t = 0; t < cols && !arranged; ++t) {
                  // idx is lowered only on empty cells and tested right after, so the cell where
                  // it reaches 0 is always an empty one.
                  if (data[s][t] == -1) {
                     --idx;
                  }

                  if (idx == 0) {   //randomly choose
                     arranged = true;
                     data[s][t] = i;
                     borderedData[s + 1][t + 1] = i;
                     // break leaves the column loop and arranged stops the row loop.
                     break;
                  }
               }
            }
            // Stops at once when the last free cell was filled, even in the middle of a kind.
            if (puzzlesNumberLeft == 0) {
               return;
            }
         }
      }
   }

   /**
    * Redraws every cell of the buffer from data: a piece image, or a black rectangle for an empty
    * cell.
    */
   private void paintBoard() {
      System.out.println("CChessboard.sTopScreen:" + topScreen + " CChessboard.sLeftScreen:" + leftScreen);
      loadPieceImages();

      for (int i = 0; i < rows; ++i) {
         for (int j = 0; j < cols; ++j) {
            if (data[i][j] != -1) {
               boardGraphics.drawImage(imgPicture[data[i][j]], j * cellWidth + leftScreen, i * cellHeight + topScreen, Graphics.TOP | Graphics.LEFT);
            } else {
               boardGraphics.setColor(0);
               boardGraphics.fillRect(j * cellWidth + leftScreen, i * cellHeight + topScreen, cellWidth, cellHeight);
            }
         }
      }
      // Levels 0 and 1 never shift pieces, so after this full paint no piece image is needed;
      // removeMatched reloads them on levels 2 and up.
      if (GameScreen.level < 2) {
         releaseImages();
      }
   }

   /**
    * Drops every image reference and asks for a garbage collection; loadPieceImages must run
    * before images are drawn again.
    */
   private void releaseImages() {
      for (int i = 0; i < imgPicture.length; i++) {
         imgPicture[i] = null;
      }
      imgPicture = null;
      System.gc();
   }

   /**
    * Draws three red segments: from the centre of the first selected cell to the first corner,
    * from there to the second corner, and on to the centre of the second selected cell. For two
    * cells side by side in one row the corners lie on that row, so the segments form one straight
    * line.
    */
   private void drawPath(Graphics g, Point point1, Point point2) {
      int r1 = selectFirstVerticalLocation;
      int c1 = selectFirstHorizontalLocation;
      int r2 = selectSecondVerticalLocation;
      int c2 = selectSecondHorizontalLocation;
      // Centre of the first selected cell in pixels; with cellWidth 20, leftScreen 0 and column 2
      // this is x = 50.
      int px1 = c1 * cellWidth + leftScreen + cellWidth / 2;
      int py1 = r1 * cellHeight + topScreen + cellHeight / 2;
      // Path points are borderedData coordinates (x is the row, y the column), so 1 is subtracted before
      // turning them into screen pixels. For a border point this gives -1 or cols, which is just
      // outside the board.
      int px2 = (point1.y - 1) * cellWidth + cellWidth / 2 + leftScreen;
      // With cellHeight 24, topScreen 0 and a corner at bordered row 0, this gives -24 + 12 = -12,
      // half a cell above the board.
      int py2 = (point1.x - 1) * cellHeight + cellHeight / 2 + topScreen;
      int px3 = c2 * cellWidth + leftScreen + cellWidth / 2;
      int py3 = r2 * cellHeight + topScreen + cellHeight / 2;
      int px4 = (point2.y - 1) * cellWidth + cellWidth / 2 + leftScreen;
      int py4 = (point2.x - 1) * cellHeight + cellHeight / 2 + topScreen;

      g.setColor(255, 0, 0);
      g.drawLine(px1, py1, px2, py2);
      g.drawLine(px2, py2, px4, py4);
      g.drawLine(px4, py4, px3, py3);
   }

   /**
    * Draws the board image, then the frame of the second cursor (only at step 2 and above), then
    * the frame of the first cursor on top.
    */
   public final void paint(Graphics g) {
      if (imgChessboard != null) {
         g.drawImage(imgChessboard, 0, 0, Graphics.TOP | Graphics.LEFT);
      }
      if (step >= 2 && imgBorder != null) {
         g.drawImage(imgBorder, selectSecondHorizontalLocation * cellWidth + leftScreen, selectSecondVerticalLocation * cellHeight + topScreen, Graphics.TOP | Graphics.LEFT);
      }
      if (imgBorder != null) {
         g.drawImage(imgBorder, selectFirstHorizontalLocation * cellWidth + leftScreen, selectFirstVerticalLocation * cellHeight + topScreen, Graphics.TOP | Graphics.LEFT);
      }
      // While a route is shown it is drawn on the paint calls where drawCount becomes 1 to 4; on
      // the fifth call it is hidden.
      if (pathShown) {
         drawCount++;
         if (drawCount < 5) {
            drawPath(g, path[0], path[1]);
         } else {
            // When the route display ends, the first cursor moves to where the second piece was,
            // so keyboard play goes on from there.
            selectFirstHorizontalLocation = selectSecondHorizontalLocation;
            selectFirstVerticalLocation = selectSecondVerticalLocation;
            drawCount = 0;
            pathShown = false;
         }
      }

   }

   /**
    * Turns a pointer press into a cell and sets key state 5 so that update handles it as a select
    * key; the pointer is cleared afterwards in every case.
    */
   public final void handleTap(int x, int y) {
      if (GameCanvas.pointerDown) {
         // The right edge mirrors the left margin and the bottom limit is topScreen / 2 above the
         // screen bottom; presses outside are only cleared.
         if (x >= leftScreen && x < GameCanvas.screenWidth - leftScreen
                 && y >= topScreen && y <= GameCanvas.screenHeight - topScreen / 2) {

            int row = (y - topScreen) / cellHeight;        //get row
            int col = (x - leftScreen) / cellWidth;        //get column
            System.out.println("isHelping:" + helping);
            // Only the upper bounds need checking, since the tests above keep x and y at or past
            // the board origin, so row and col are never negative.
            if (row < rows && col < cols) {
               // In hint mode only a tap on one of the two hinted cells counts; it sends a select,
               // and since showHint set step 2, update tests the hinted pair at once.
               if (helping) {  //for hint button
                  if (row == selectFirstVerticalLocation && selectFirstHorizontalLocation == col
                          || row == selectSecondVerticalLocation && selectSecondHorizontalLocation == col) {
                     GameCanvas.keyStates[5] = true;   // select key
                     helping = false;
                  }
               } else if (step == 1) {

                  // The select sent next makes update go to step 2 and copy this cell into the
                  // second cursor.
                  selectFirstHorizontalLocation = (x - leftScreen) / cellWidth;
                  selectFirstVerticalLocation = (y - topScreen) / cellHeight;

                  GameCanvas.keyStates[5] = true;

               } else if (step == 2) {
                  // The select sent next makes update go to step 3 and test this pair.
                  selectSecondHorizontalLocation = (x - leftScreen) / cellWidth;
                  selectSecondVerticalLocation = (y - topScreen) / cellHeight;

                  GameCanvas.keyStates[5] = true;
               }
            }
         }
         GameCanvas.clearPointer();
      }
   }

   /**
    * Puts both cursors on the pair findMatch last recorded and sets step 2, so one select tests
    * that pair. Each hint costs a life and no hint is given at 0 lives.
    */
   public final void showHint() {
      // Blocks a second hint until a match succeeds.
      if (!canhint) {
         return;
      }
      if (GameScreen.lives == 0) {
         helping = false;
         return;
      }
      selectFirstVerticalLocation = hintFirstRow;
      selectFirstHorizontalLocation = hintFirstCol;

      selectSecondVerticalLocation = hintSecondRow;
      selectSecondHorizontalLocation = hintSecondCol;

      helping = true;
      canhint = false;
      step = 2;

      // Drops key presses still pending so they do not move the hinted cursors.
      GameCanvas.clearKeys();

      GameScreen.lives--;
   }

   /**
    * Applies the pending key states once, moving whichever cursor the step selects and keeping it
    * on the board, then handles a select press; all keys are cleared at the end, so a held key
    * moves one cell per call.
    */
   public final void update() {
      // key state indices: 6 right, 4 left, 2 up, 8 down, 5 select
      if (GameCanvas.keyStates[6]) {
         if (step == 1) {

            if (selectFirstHorizontalLocation < cols - 1) {
               ++selectFirstHorizontalLocation;
            }
         } else if (step == 2) {
            if (selectSecondHorizontalLocation < cols - 1) {
               ++selectSecondHorizontalLocation;
            }
         }
      }
      if (GameCanvas.keyStates[4]) {
         if (step == 1) {
            if (selectFirstHorizontalLocation > 0) {
               --selectFirstHorizontalLocation;
            }
         } else if (step == 2) {
            if (selectSecondHorizontalLocation > 0) {
               --selectSecondHorizontalLocation;
            }
         }
      }
      if (GameCanvas.keyStates[2]) {
         if (step == 1) {
            if (selectFirstVerticalLocation > 0) {
               --selectFirstVerticalLocation;
            }
         } else if (step == 2) {
            if (selectSecondVerticalLocation > 0) {
               --selectSecondVerticalLocation;
            }
         }
      }
      if (GameCanvas.keyStates[8]) {
         if (step == 1) {
            if (selectFirstVerticalLocation < rows - 1) {
               ++selectFirstVerticalLocation;
            }
         } else if (step == 2) {
            if (selectSecondVerticalLocation < rows - 1) {
               ++selectSecondVerticalLocation;
            }
         }
      }
      // A select also ends hint mode, whether or not it was the hint pair that was chosen.
      if (GameCanvas.keyStates[5]) {
         helping = false;
         ++step;
         if (step == 2) {
            // The second cursor starts on the first cursor's cell; choosing that same cell again
            // fails, because findPath returns null for identical cells.
            selectSecondHorizontalLocation = selectFirstHorizontalLocation;
            selectSecondVerticalLocation = selectFirstVerticalLocation;
         } else if (step == 3) {
            // Overwrites path; null means the pieces differ or no route of at most three segments
            // exists.
            path = findSelectedPath();
            if (path != null) //path is found 
            {
               GameScreen.score = GameScreen.score + 1;
               // Must run while the selection fields still point at the matched pair, because the
               // clearing and shifting read them.
               removeMatched();

               // paint now shows the route for a few frames and then moves the first cursor.
               pathShown = true;
               GameScreen.eyeVisible = true;
               canhint = true;
            } else {
               // path is null now, so a path still shown from the last match ends here
               pathShown = false;
               drawCount = 0;
            }

            step = 1;      //go to the first round
            // hasNoMoves also records a matchable pair in the hint fields, so after every test the
            // hint points at a valid pair when one exists.
            if (isEmpty()) {   //means all puzzles were cleared
               GameScreen.levelCleared = true;
            } else if (hasNoMoves()) {  //no pair can be matched any more
               // A stuck board costs a life. shuffleBoard only changes data, so the full repaint
               // afterwards is needed to show the new kinds.
               GameScreen.lives--;
               shuffleBoard();  //shuffle these puzzles
               paintBoard();   //draw chessboard 
            }
         }

      }
      GameCanvas.clearKeys();
   }

   /**
    * Coordinates off the board are ignored, so nothing is written out of bounds.
    */
   private void clearCell(int row, int col) {
      if (col < cols && col >= 0 && row < rows && row >= 0) {
         // Keeps both grids in step: data holds the pieces by board position and borderedData is the
         // same board with a one-cell empty ring, so any path search run after this sees the cell
         // as open.
         borderedData[row + 1][col + 1] = data[row][col] = -1;                  //mark this puzzle as "empty"
         boardGraphics.setColor(0);
         boardGraphics.fillRect(col * cellWidth + leftScreen, row * cellHeight + topScreen, cellWidth, cellHeight);     //clear the cell
      }
   }

   /**
    * x is a borderedData row. y1 and y2 are the two end columns and are not checked themselves; only the
    * cells strictly between them have to be empty.
    */
   private boolean isRowClear(int x, int y1, int y2) //row  column-1 column-2
   {
      // Adjacent or equal columns have no cells between them. For y1 = 2 and y2 = 5 the loop
      // checks columns 3 and 4.
      if (y1 == y2 || Math.abs(y1 - y2) == 1) //the same column or the neighbour column
      {
         return true;
      }
      int t = y1 < y2 ? y1 : y2;
      int b = y1 > y2 ? y1 : y2;
      for (int i = t + 1; i < b; ++i) {
         if (borderedData[x][i] != -1) {
            return false;
         }
      }
      return true;
   }

   /**
    * y is a borderedData column. Like isRowClear, only the cells strictly between rows x1 and x2 are
    * checked.
    */
   private boolean isColumnClear(int y, int x1, int x2) //column row-1 row-2
   {
      // For x1 = 1 and x2 = 4 the loop checks rows 2 and 3.
      if (x1 == x2 || Math.abs(x1 - x2) == 1) //the same row or neighbour
      {
         return true;
      }
      int l = x1 < x2 ? x1 : x2;
      int r = x1 > x2 ? x1 : x2;
      for (int i = l + 1; i < r; ++i) {
         if (borderedData[i][y] != -1) {
            return false;
         }
      }
      return true;
   }

   /**
    * Works on borderedData coordinates. Each direction stops at the first piece or at the grid edge, so
    * the result is the straight empty stretch next to the cell, border cells included. At most 2 *
    * (rows + 2) + 2 * (cols + 2) points, which has to fit in the 200-entry buffer.
    */
   private Point[] findReachable(int row, int col) //find all empty cells reachable in a straight line
   {
      // Points store the row as x and the column as y, as drawPath reads them. The scan order up,
      // down, left, right is also the order in which findPath tries corners.
      Point[] r = new Point[200];
      int ri = 0;
      // up
      int x = row - 1;
      while (x >= 0 && borderedData[x][col] == -1) {
         r[ri] = new Point();
         r[ri++].set(x, col);
         --x;
      }
      // down
      x = row + 1;
      while (x < rows + 2 && borderedData[x][col] == -1) {
         r[ri] = new Point();
         r[ri++].set(x, col);
         ++x;
      }
      // left
      int y = col - 1;
      while (y >= 0 && borderedData[row][y] == -1) {
         r[ri] = new Point();
         r[ri++].set(row, y);
         --y;
      }
      // right
      y = col + 1;
      while (y < cols + 2 && borderedData[row][y] == -1) {
         r[ri] = new Point();
         r[ri++].set(row, y);
         ++y;
      }

      return Point.copyArray(r, ri);
   }

   /**
    * Takes data coordinates for both cells. Returns the two corner points of the route in borderedData
    * coordinates, or null when there is no route. With select false the two pieces need not be the
    * same kind, which swapToAvailable relies on.
    */
   private Point[] findPath(int row1, int col1, int row2, int col2, boolean select) {
      // This local buffer hides the path field; the field changes only when update stores the
      // result.
      Point[] path = new Point[200];
      int ri = 0;

      // Identical cells never match, so a cell cannot pair with itself.
      if (row1 == row2 && col1 == col2) {
         return null;
      }
      if (data[row1][col1] == -1 || data[row2][col2] == -1) {
         return null;
      }
      // With select false the kind check is skipped and only emptiness and the route matter.
      if (select && data[row1][col1] != data[row2][col2]) {
         return null;
      }

      // Shifts the four coordinates into borderedData space. Everything below, including the points
      // returned, uses the bordered grid, so a point at x = 0 or y = 0 lies outside the board.
      ++row1;
      ++col1;
      ++row2;
      ++col2;

      // [1] line
      if (row1 == row2 && isRowClear(row1, col1, col2)) {
         // Both corners are the cells next to each end, facing the other end. For row 3 and
         // columns 2 and 6 the corners are (3,3) and (3,5); for columns 2 and 3 they are (3,3) and
         // (3,2), each end's neighbour, so the drawn line stays on the row.
         int d = col1 > col2 ? -1 : 1;
         path[ri] = new Point();
         path[ri++].set(row1, col1 + d);
         path[ri] = new Point();
         path[ri++].set(row2, col2 - d);

         return Point.copyArray(path, ri);
      }
      // [2] column
      if (col1 == col2 && isColumnClear(col1, row1, row2)) {
         int d = row1 > row2 ? -1 : 1;
         path[ri] = new Point();
         path[ri++].set(row1 + d, col1);
         path[ri] = new Point();
         path[ri++].set(row2 - d, col2);
         return Point.copyArray(path, ri);
      }
      // [3]
      Point[] p1 = findReachable(row1, col1);
      Point[] p2 = findReachable(row2, col2);
      for (int i = 0; i < p1.length; ++i) {
         for (int j = 0; j < p2.length; ++j) {
            if (p1[i].x == p2[j].x && isRowClear(p1[i].x, p1[i].y, p2[j].y)) {
               path[ri] = new Point();
               path[ri++].copyFrom(p1[i]);
               path[ri] = new Point();
               path[ri++].copyFrom(p2[j]);
               return Point.copyArray(path, ri);
            }
            if (p1[i].y == p2[j].y && isColumnClear(p1[i].y, p1[i].x, p2[j].x)) {
               path[ri] = new Point();
               path[ri++].copyFrom(p1[i]);
               path[ri] = new Point();
               path[ri++].copyFrom(p2[j]);
               return Point.copyArray(path, ri);
            }
         }

      }
      return null;
   }

   /**
    * Tests the two cursor cells as a real match, so the kinds must be equal.
    */
   private Point[] findSelectedPath() {
      return findPath(selectFirstVerticalLocation, selectFirstHorizontalLocation, selectSecondVerticalLocation, selectSecondHorizontalLocation, true);
   }

   /**
    * Returns true when no cell holds a piece; an empty data array with 0 rows also counts as
    * empty.
    */
   private boolean isEmpty() {
      for (int i = 0; i < rows; ++i) {
         for (int j = 0; j < cols; ++j) {
            if (data[i][j] != -1) {
               return false;
            }
         }
      }
      return true;
   }

   /**
    * Scans occupied cells in row-major order and stops at the first that has a match; as a side
    * effect findMatch stores that pair in the hint fields.
    */
   private boolean hasNoMoves() {
      for (int i = 0; i < rows; ++i) {
         for (int j = 0; j < cols; ++j) {
            if (data[i][j] >= 0) {
               if (findMatch(i, j) != null) {
                  return false;
               }
            }
         }

      }
      return true;
   }

   // Search a matching piece reachable from the given cell and remember the pair for the hint
   private Point[] findMatch(int row, int col) {
      // Checks only rows from row downward. When called from hasNoMoves, a partner in an earlier
      // row was already tried from that earlier cell, and findPath gives the same answer for the
      // pair in either order.
      Point[] path = new Point[200];
      int ri = 0;
      if (data[row][col] == -1) {
         return null;
      }

      for (int i = row; i < rows; ++i) {
         for (int j = 0; j < cols; ++j) {
            if (data[i][j] == data[row][col]) {
               // On success the pair is stored for showHint, and the returned array holds the
               // partner in data coordinates, not in borderedData coordinates.
               if ((i != row || j != col) && this.findPath(row, col, i, j, true) != null) {
                  path[ri] = new Point();
                  path[ri++].set(i, j);
                  hintFirstRow = row;
                  hintFirstCol = col;
                  hintSecondRow = i;
                  hintSecondCol = j;
                  return Point.copyArray(path, ri);
               }
            }
         }
      }
      return null;
   }

   /**
    * Only mixes the kinds among the cells that are occupied; the empty cells stay where they are.
    * borderedData is not changed here.
    */
   private void shuffleBoard() {
      // Sized for a full board; only the first ri entries hold kinds after the loop.
      int n = rows * cols;
      int[] a = new int[n];
      int ri = 0;
      for (int i = 0; i < rows; ++i) {
         for (int j = 0; j < cols; ++j) {
            if (data[i][j] != -1) {
               a[ri++] = data[i][j];
            }
         }
      }
      this.shuffleArray(a, ri);

      // The kinds go back into the same occupied cells in the same order, so which cells are empty
      // does not change. The path search only tests borderedData for -1 and reads kinds from data,
      // so leaving borderedData untouched does not change its results.
      ri = 0;
      for (int i = 0; i < rows; ++i) {
         for (int j = 0; j < cols; ++j) {
            if (data[i][j] != -1) {
               data[i][j] = a[ri++];
            }
         }
      }

      // ensure there is at least one move available
      if (hasNoMoves()) {
         swapToAvailable();
         hasNoMoves();   // records the pair that the swap made, for the hint
      }
   }

   /**
    * Takes the first occupied cell (a,b) in row-major order, finds a cell (c,d) with a route to it
    * regardless of kind, and then moves a piece of (a,b)'s kind into (c,d), so the two form a
    * match.
    */
   private void swapToAvailable() {
      int a, b = 0, c, d = 0;
      boolean find = false;

      // first non-empty cell
      for (a = 0; a < rows; ++a) {
         for (b = 0; b < cols; ++b) {
            if (data[a][b] != -1) {
               find = true;
               break;
            }
         }
         if (find) {
            break;
         }
      }
      find = false;

      // a cell that can be connected to it
      for (c = a; c < rows; ++c) {
         for (d = 0; d < cols; ++d) {
            // findPath returns null for empty cells and for (a,b) itself, so a cell found here
            // always holds a piece.
            if (this.findPath(a, b, c, d, false) != null && (a != c || b != d)) {
               find = true;
               break;
            }
         }
         if (find) {
            break;
         }
      }

      // move the partners of the first piece into the connectable cell
      int temp = 0;
      for (int i1 = 0; i1 < rows; ++i1) {
         for (int j1 = 0; j1 < cols; ++j1) {
            // After the first swap, (c,d) already holds the kind of (a,b), so later swaps exchange
            // equal values and change nothing; the net effect is that the first other piece of
            // that kind in row-major order trades places with (c,d).
            if (data[i1][j1] == data[a][b] && (a != i1 || b != j1)) {
               temp = data[i1][j1];
               data[i1][j1] = data[c][d];
               data[c][d] = temp;
            }
         }
      }
   }

   /**
    * Levels 0 and 1 only clear the two cells. Levels 2 to 7 also shift pieces into the gap and
    * then rebuild borderedData and the board image.
    */
   private void removeMatched() {
      // clearCell updates data, borderedData and the buffer for both cells before any shifting
      // starts.
      clearCell(selectFirstVerticalLocation, selectFirstHorizontalLocation);
      clearCell(selectSecondVerticalLocation, selectSecondHorizontalLocation);

      // Every shift method draws moved pieces, and on these levels the images may not be loaded
      // yet.
      if (GameScreen.level >= 2) {
         loadPieceImages();
      }
      switch (GameScreen.level) {
         case 2:
            collapseDown();
            break;
         case 3:
            collapseUp();
            break;
         case 4:
            shiftLeft();
            break;
         case 5:
            shiftRight();
            break;
         case 6:
            collapseInward();
            break;
         case 7:
            collapseOutward();
            break;
         // Levels 0 and 1, and any level above 7, skip redrawCells; clearCell has already updated
         // borderedData for the two cleared cells.
         default:
            return;
      }

      // redraw 
      redrawCells();
   }

   /**
    * Copies data into borderedData after a shift; without this the path search would still see the old
    * layout.
    */
   private void redrawCells() {
      // The whole inner area of borderedData is copied, so every shifted cell is seen by the next
      // path search.
      for (int i = 0; i < rows; ++i) {
         for (int j = 0; j < cols; ++j) {
            borderedData[i + 1][j + 1] = data[i][j];
         }
      }
      // The shift methods draw only moved pieces, not cells that became empty; this pass paints
      // every empty cell black.
      for (int i = 0; i < rows; ++i) {
         for (int j = 0; j < cols; ++j) {
            if (data[i][j] == -1) {
               boardGraphics.setColor(0);
               boardGraphics.fillRect(j * cellWidth + leftScreen, i * cellHeight + topScreen, cellWidth, cellHeight);
            }
         }
      }
   }

   /**
    * Pieces below each cleared cell move up one row to fill the gap, and the
    * last row becomes empty. When both cells are in one column the lower gap b is closed first, so
    * closing the upper gap t is not affected by the earlier shift.
    */
   private void collapseDown() {
      if (this.selectFirstHorizontalLocation == selectSecondHorizontalLocation) {   //the same column 
         int t = this.selectFirstVerticalLocation < this.selectSecondVerticalLocation ? this.selectFirstVerticalLocation : this.selectSecondVerticalLocation;
         int b = this.selectFirstVerticalLocation > this.selectSecondVerticalLocation ? this.selectFirstVerticalLocation : this.selectSecondVerticalLocation;

         // Example with rows = 8, column 4, t = 2 and b = 5: rows 6 and 7 move up to 5 and 6 and
         // row 7 empties; then rows 3 to 7 move up into 2 to 6 and row 7 empties again.
         for (int k = b; k < rows - 1; ++k) {
            data[k][this.selectFirstHorizontalLocation] = data[k + 1][this.selectFirstHorizontalLocation];
            // Empty values moved into a cell are not drawn here; redrawCells paints those cells
            // black afterwards.
            if (data[k][this.selectFirstHorizontalLocation] != -1) {
               boardGraphics.drawImage(imgPicture[data[k][this.selectFirstHorizontalLocation]], this.selectFirstHorizontalLocation * cellWidth + leftScreen, k * cellHeight + topScreen, Graphics.TOP | Graphics.LEFT);
            }
         }

         data[rows - 1][this.selectFirstHorizontalLocation] = -1; //empty
         for (int k = t; k < rows - 1; ++k) {
            data[k][this.selectFirstHorizontalLocation] = data[k + 1][this.selectFirstHorizontalLocation];
            if (data[k][this.selectFirstHorizontalLocation] != -1) {
               boardGraphics.drawImage(imgPicture[data[k][this.selectFirstHorizontalLocation]], this.selectFirstHorizontalLocation * cellWidth + leftScreen, k * cellHeight + topScreen, Graphics.TOP | Graphics.LEFT);
            }
         }
         data[rows - 1][this.selectFirstHorizontalLocation] = -1; //empty
      } //the same column 
      else {
         // In different columns the two gaps are closed one after the other, each in its own
         // column.
         for (int k = this.selectFirstVerticalLocation; k < rows - 1; ++k) {
            data[k][this.selectFirstHorizontalLocation] = data[k + 1][this.selectFirstHorizontalLocation];
            if (data[k][this.selectFirstHorizontalLocation] != -1) {
               boardGraphics.drawImage(imgPicture[data[k][this.selectFirstHorizontalLocation]], this.selectFirstHorizontalLocation * cellWidth + leftScreen, k * cellHeight + topScreen, Graphics.TOP | Graphics.LEFT);
            }
         }

         data[rows - 1][this.selectFirstHorizontalLocation] = -1; //empty
         for (int k = this.selectSecondVerticalLocation; k < rows - 1; ++k) {
            data[k][selectSecondHorizontalLocation] = data[k + 1][selectSecondHorizontalLocation];
            if (data[k][selectSecondHorizontalLocation] != -1) {
               boardGraphics.drawImage(imgPicture[data[k][selectSecondHorizontalLocation]], selectSecondHorizontalLocation * cellWidth + leftScreen, k * cellHeight + topScreen, Graphics.TOP | Graphics.LEFT);
            }
         }
         data[rows - 1][selectSecondHorizontalLocation] = -1; //empty
      }
   } // end collapseDown()

   /**
    * Pieces above each cleared cell move down one row into the gap and row 0 becomes empty; the
    * rows above the cell move, not the rows below.
    */
   private void collapseUp() {

      if (this.selectFirstHorizontalLocation == selectSecondHorizontalLocation) {   //the same column 
         int t = this.selectFirstVerticalLocation < this.selectSecondVerticalLocation ? this.selectFirstVerticalLocation : this.selectSecondVerticalLocation;
         int b = this.selectFirstVerticalLocation > this.selectSecondVerticalLocation ? this.selectFirstVerticalLocation : this.selectSecondVerticalLocation;

         // The upper gap t is closed first; that only moves rows 0 to t, so the lower gap b stays
         // where it was.
         for (int k = t; k > 0; --k) {
            data[k][this.selectFirstHorizontalLocation] = data[k - 1][this.selectFirstHorizontalLocation];
            if (data[k][this.selectFirstHorizontalLocation] != -1) {
               boardGraphics.drawImage(imgPicture[data[k][this.selectFirstHorizontalLocation]], this.selectFirstHorizontalLocation * cellWidth + leftScreen, k * cellHeight + topScreen, Graphics.TOP | Graphics.LEFT);
            }
         }
         data[0][this.selectFirstHorizontalLocation] = -1; //empty

         // Row 0 was set to -1 by the first pass and this loop writes only rows above 0, so
         // afterwards rows 0 and 1 of the column are both empty.
         for (int k = b; k > 0; --k) {
            data[k][this.selectFirstHorizontalLocation] = data[k - 1][this.selectFirstHorizontalLocation];
            if (data[k][this.selectFirstHorizontalLocation] != -1) {
               boardGraphics.drawImage(imgPicture[data[k][this.selectFirstHorizontalLocation]], this.selectFirstHorizontalLocation * cellWidth + leftScreen, k * cellHeight + topScreen, Graphics.TOP | Graphics.LEFT);
            }
         }
      } //the same column 
      else {
         for (int k = this.selectFirstVerticalLocation; k > 0; --k) {
            data[k][this.selectFirstHorizontalLocation] = data[k - 1][this.selectFirstHorizontalLocation];
            if (data[k][this.selectFirstHorizontalLocation] != -1) {
               boardGraphics.drawImage(imgPicture[data[k][this.selectFirstHorizontalLocation]], this.selectFirstHorizontalLocation * cellWidth + leftScreen, k * cellHeight + topScreen, Graphics.TOP | Graphics.LEFT);
            }
         }

         data[0][this.selectFirstHorizontalLocation] = -1; //empty
         for (int k = this.selectSecondVerticalLocation; k > 0; --k) {
            data[k][this.selectSecondHorizontalLocation] = data[k - 1][this.selectSecondHorizontalLocation];
            if (data[k][this.selectSecondHorizontalLocation] != -1) {
               boardGraphics.drawImage(imgPicture[data[k][this.selectSecondHorizontalLocation]], this.selectSecondHorizontalLocation * cellWidth + leftScreen, k * cellHeight + topScreen, Graphics.TOP | Graphics.LEFT);
            }
         }
         data[0][this.selectSecondHorizontalLocation] = -1; //empty
      }
   } //end collapseUp()

   /**
    * Pieces to the right of each cleared cell move one column left into the gap and the last
    * column becomes empty.
    */
   private void shiftLeft() {
      if (this.selectFirstVerticalLocation == selectSecondVerticalLocation) {
         int l = this.selectFirstHorizontalLocation < this.selectSecondHorizontalLocation ? this.selectFirstHorizontalLocation : this.selectSecondHorizontalLocation;
         int r = this.selectFirstHorizontalLocation > this.selectSecondHorizontalLocation ? this.selectFirstHorizontalLocation : this.selectSecondHorizontalLocation;

         // In one row the right gap r is closed first, since that moves only columns r and up and
         // leaves the left gap l in place.
         for (int k = r; k < cols - 1; ++k) {
            data[this.selectFirstVerticalLocation][k] = data[this.selectFirstVerticalLocation][k + 1];
            if (data[this.selectFirstVerticalLocation][k] != -1) {
               boardGraphics.drawImage(imgPicture[data[this.selectFirstVerticalLocation][k]], k * cellWidth + leftScreen, this.selectFirstVerticalLocation * cellHeight + topScreen, Graphics.TOP | Graphics.LEFT);
            }
         }
         data[this.selectFirstVerticalLocation][cols - 1] = -1; //empty
         for (int k = l; k < cols - 1; ++k) {
            data[this.selectFirstVerticalLocation][k] = data[this.selectFirstVerticalLocation][k + 1];
            if (data[this.selectFirstVerticalLocation][k] != -1) {
               boardGraphics.drawImage(imgPicture[data[this.selectFirstVerticalLocation][k]], k * cellWidth + leftScreen, this.selectFirstVerticalLocation * cellHeight + topScreen, Graphics.TOP | Graphics.LEFT);
            }
         }
      } else {
         for (int k = this.selectFirstHorizontalLocation; k < cols - 1; ++k) {
            data[this.selectFirstVerticalLocation][k] = data[this.selectFirstVerticalLocation][k + 1];
            if (data[this.selectFirstVerticalLocation][k] != -1) {
               boardGraphics.drawImage(imgPicture[data[this.selectFirstVerticalLocation][k]], k * cellWidth + leftScreen, this.selectFirstVerticalLocation * cellHeight + topScreen, Graphics.TOP | Graphics.LEFT);
            }
         }

         data[this.selectFirstVerticalLocation][cols - 1] = -1;

         for (int k = this.selectSecondHorizontalLocation; k < cols - 1; ++k) {
            data[this.selectSecondVerticalLocation][k] = data[this.selectSecondVerticalLocation][k + 1];
            if (data[this.selectSecondVerticalLocation][k] != -1) {
               boardGraphics.drawImage(imgPicture[data[this.selectSecondVerticalLocation][k]], k * cellWidth + leftScreen, this.selectSecondVerticalLocation * cellHeight + topScreen, Graphics.TOP | Graphics.LEFT);
            }
         }
         data[this.selectSecondVerticalLocation][cols - 1] = -1;
      }

   } //end shiftLeft()

   /**
    * Pieces to the left of each cleared cell move one column right into the gap and column 0
    * becomes empty.
    */
   private void shiftRight() {
      if (this.selectFirstVerticalLocation == selectSecondVerticalLocation) {
         int l = this.selectFirstHorizontalLocation < this.selectSecondHorizontalLocation ? this.selectFirstHorizontalLocation : this.selectSecondHorizontalLocation;
         int r = this.selectFirstHorizontalLocation > this.selectSecondHorizontalLocation ? this.selectFirstHorizontalLocation : this.selectSecondHorizontalLocation;

         // In one row the left gap l is closed first; it moves only columns 0 to l, so r is
         // unchanged. Column 0 stays -1 from this pass, so after the second loop columns 0 and 1
         // are both empty.
         for (int k = l; k > 0; --k) {
            data[this.selectFirstVerticalLocation][k] = data[this.selectFirstVerticalLocation][k - 1];
            if (data[this.selectFirstVerticalLocation][k] != -1) {
               boardGraphics.drawImage(imgPicture[data[this.selectFirstVerticalLocation][k]], k * cellWidth + leftScreen, this.selectFirstVerticalLocation * cellHeight + topScreen, Graphics.TOP | Graphics.LEFT);
            }
         }
         data[this.selectFirstVerticalLocation][0] = -1; //empty
         for (int k = r; k > 0; --k) {
            data[this.selectFirstVerticalLocation][k] = data[this.selectFirstVerticalLocation][k - 1];
            if (data[this.selectFirstVerticalLocation][k] != -1) {
               boardGraphics.drawImage(imgPicture[data[this.selectFirstVerticalLocation][k]], k * cellWidth + leftScreen, this.selectFirstVerticalLocation * cellHeight + topScreen, Graphics.TOP | Graphics.LEFT);
            }
         }
      } else {
         for (int k = this.selectFirstHorizontalLocation; k > 0; --k) {
            data[this.selectFirstVerticalLocation][k] = data[this.selectFirstVerticalLocation][k - 1];
            if (data[this.selectFirstVerticalLocation][k] != -1) {
               boardGraphics.drawImage(imgPicture[data[this.selectFirstVerticalLocation][k]], k * cellWidth + leftScreen, this.selectFirstVerticalLocation * cellHeight + topScreen, Graphics.TOP | Graphics.LEFT);
            }
         }
         data[this.selectFirstVerticalLocation][0] = -1; //empty
         for (int k = this.selectSecondHorizontalLocation; k > 0; --k) {
            data[this.selectSecondVerticalLocation][k] = data[this.selectSecondVerticalLocation][k - 1];
            if (data[this.selectSecondVerticalLocation][k] != -1) {
               boardGraphics.drawImage(imgPicture[data[this.selectSecondVerticalLocation][k]], k * cellWidth + leftScreen, this.selectSecondVerticalLocation * cellHeight + topScreen, Graphics.TOP | Graphics.LEFT);
            }
         }
         data[this.selectSecondVerticalLocation][0] = -1; //empty
      }

   } //end shiftRight()

   private void collapseInward() {
      // With rows = 8 this is 3: rows 0 to 3 form the upper half and rows 4 to 7 the lower half.
      int yMid = (rows - 1) / 2;        //the middle row

      // top and l are the row and column of the upper cell, b and r those of the lower one; when
      // both rows are equal the second selection becomes the upper cell.
      int top = selectFirstVerticalLocation < selectSecondVerticalLocation ? selectFirstVerticalLocation : selectSecondVerticalLocation;
      int l = (selectFirstVerticalLocation < selectSecondVerticalLocation ? selectFirstHorizontalLocation : selectSecondHorizontalLocation);
      int b = selectFirstVerticalLocation < selectSecondVerticalLocation ? selectSecondVerticalLocation : selectFirstVerticalLocation;
      int r = selectFirstVerticalLocation < selectSecondVerticalLocation ? selectSecondHorizontalLocation : selectFirstHorizontalLocation;

      // A gap in the upper half moves down to row yMid: the pieces between it and the middle move
      // up one row. The lower cell is handled first, so the shift cannot move the upper gap.
      if (b <= yMid) {
         for (int k = b; k <= yMid - 1; ++k) {
            data[k][r] = data[k + 1][r];
            if (data[k][r] != -1) {
               boardGraphics.drawImage(imgPicture[data[k][r]], r * cellWidth + leftScreen, k * cellHeight + topScreen, Graphics.TOP | Graphics.LEFT);
            }
         }
         data[yMid][r] = -1; //empty
      }

      if (top <= yMid) {
         for (int k = top; k <= yMid - 1; ++k) {
            data[k][l] = data[k + 1][l];
            if (data[k][l] != -1) {
               boardGraphics.drawImage(imgPicture[data[k][l]], l * cellWidth + leftScreen, k * cellHeight + topScreen, Graphics.TOP | Graphics.LEFT);
            }
         }
         data[yMid][l] = -1; //empty
      }

      // A gap in the lower half moves up to row yMid + 1: the pieces between it and the middle
      // move down. The upper cell goes first here, so the lower gap stays in place. With rows = 8
      // and b = 5, row 4 moves to 5 and row 4 empties.
      if (top > yMid) {
         for (int k = top; k > yMid; --k) {
            data[k][l] = data[k - 1][l];
            if (data[k][l] != -1) {
               boardGraphics.drawImage(imgPicture[data[k][l]], l * cellWidth + leftScreen, k * cellHeight + topScreen, Graphics.TOP | Graphics.LEFT);
            }
         }
         data[yMid + 1][l] = -1; //empty
      }
      if (b > yMid) {
         for (int k = b; k > yMid; --k) {
            data[k][r] = data[k - 1][r];
            if (data[k][r] != -1) {
               boardGraphics.drawImage(imgPicture[data[k][r]], r * cellWidth + leftScreen, k * cellHeight + topScreen, Graphics.TOP | Graphics.LEFT);
            }
         }
         data[yMid + 1][r] = -1; //empty
      }



   } // end collapseInward()

   /**
    * Each gap moves to the nearer outer edge: upper-half gaps end at row 0 and lower-half gaps at
    * the last row, and the pieces between gap and edge move one row toward the middle.
    */
   private void collapseOutward() {
      int yMid = (rows - 1) / 2;              //the middle row

      int top = selectFirstVerticalLocation < selectSecondVerticalLocation ? selectFirstVerticalLocation : selectSecondVerticalLocation;
      int l = selectFirstVerticalLocation < selectSecondVerticalLocation ? selectFirstHorizontalLocation : selectSecondHorizontalLocation;
      int b = selectFirstVerticalLocation < selectSecondVerticalLocation ? selectSecondVerticalLocation : selectFirstVerticalLocation;
      int r = selectFirstVerticalLocation < selectSecondVerticalLocation ? selectSecondHorizontalLocation : selectFirstHorizontalLocation;

      // In the upper half the upper cell is handled first; its shift changes only rows 0 to top,
      // so the gap at b stays in place.
      if (top <= yMid) {
         for (int k = top; k > 0; --k) {
            data[k][l] = data[k - 1][l];
            if (data[k][l] != -1) {
               boardGraphics.drawImage(imgPicture[data[k][l]], l * cellWidth + leftScreen, k * cellHeight + topScreen, Graphics.TOP | Graphics.LEFT);
            }
         }
         data[0][l] = -1; //empty
      }
      if (b <= yMid) {
         for (int k = b; k > 0; --k) {
            data[k][r] = data[k - 1][r];
            if (data[k][r] != -1) {
               boardGraphics.drawImage(imgPicture[data[k][r]], r * cellWidth + leftScreen, k * cellHeight + topScreen, Graphics.TOP | Graphics.LEFT);
            }
         }
         data[0][r] = -1; //empty
      }
      // In the lower half the lower cell goes first; its shift changes only rows b and below, so
      // the gap at top is unaffected.
      if (b > yMid) {
         for (int k = b; k < rows - 1; ++k) {
            data[k][r] = data[k + 1][r];
            if (data[k][r] != -1) {
               boardGraphics.drawImage(imgPicture[data[k][r]], r * cellWidth + leftScreen, k * cellHeight + topScreen, Graphics.TOP | Graphics.LEFT);
            }
         }
         data[rows - 1][r] = -1; //empty
      }

      if (top > yMid) {
         for (int k = top; k < rows - 1; ++k) {
            data[k][l] = data[k + 1][l];
            if (data[k][l] != -1) {
               boardGraphics.drawImage(imgPicture[data[k][l]], l * cellWidth + leftScreen, k * cellHeight + topScreen, Graphics.TOP | Graphics.LEFT);
            }
         }
         data[rows - 1][l] = -1; //empty
      }

   } //end collapseOutward()

   /**
    * Mixes the first count entries in place. Each position i swaps with a random later position
    * from i + 1 to count - 1, so for count = 4 and i = 0 the index is 1, 2 or 3; with fewer than
    * two entries nothing changes.
    */
   private void shuffleArray(int array[], int count) {
      System.out.println("arrImage.lenght:" + array.length);
      System.out.println("iCount :" + count);
      for (int i = 0; i < count - 1; ++i) {
         int index = this.random.nextInt(count - (i + 1)) + i + 1;
         int temp = array[index];
         array[index] = array[i];
         array[i] = temp;

      }
      System.out.println("Ket thuc randomArray");
   }
}
